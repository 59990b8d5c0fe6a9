/*
 * Holds seven views of the profile layout as public final fields, set once in the constructor: the
 * app bar and collapsing toolbar, the header with its image, the toolbar title, the coordinator
 * and a ComposeView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base binding for the user profile screen; the content is Compose.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Only a reference is kept; nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the seven views follow in the order
   * of the fields, which a subclass must match when casting its slots.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar,
      ComposeView composeView,
      ConstraintLayout profileHeader,
      CoordinatorLayout coordinator,
      ImageView profileImage,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.composeView = composeView;
    this.profileHeader = profileHeader;
    this.coordinator = coordinator;
    this.profileImage = profileImage;
    this.toolbarTitle = toolbarTitle;
  }
}
