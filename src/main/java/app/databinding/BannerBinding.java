package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base binding for the full-screen image pager: root, pager, close arrow and page indicator.
 */
public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout bannerRoot;

  @NonNull
  public final View pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow,
      ConstraintLayout bannerRoot,
      View pageIndicator,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bannerRoot = bannerRoot;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }
}
