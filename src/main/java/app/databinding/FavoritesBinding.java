/*
 * Abstract binding for the favorites screen. It holds eleven views, from the app bar and
 * collapsing toolbar to the refreshable list, an image, two texts and an ad view. It also holds a
 * PageManager and a FavoritesViewModel for the subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.ui.favorites.FavoritesViewModel;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FavoritesBinding extends ViewDataBinding {
  public final AdView adView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout container;

  public final CoordinatorLayout coordinator;

  /**
   * This is the ConstraintLayout Group helper, which controls the visibility of the views it
   * references, not a view container.
   */
  public final Group group;

  public final ImageView image;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Neither variable has a setter in this class; subclasses assign them.
   */
  protected PageManager mPageManager;

  protected FavoritesViewModel mViewModel;

  /**
   * The parameter order differs from the field order: appBar, collapsingToolbar, coordinator,
   * group, image, container, recyclerView, refreshLayout, titleText, subtitleText, adView. Callers
   * must follow this parameter order, or views land in the wrong fields.
   */
  protected FavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
      Group group, ImageView image, LinearLayout container, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText, AdView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.group = group;
    this.image = image;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.adView = adView;
  }
}
