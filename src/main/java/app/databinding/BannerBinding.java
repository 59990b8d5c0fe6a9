/*
 * Keeps the four views as public final fields, set once from a subclass's constructor; unlike the
 * other bindings, the root itself is also exposed, as bannerRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.view.story.FixedViewPager;

/**
 * Views of bottom_sheet_image_list: the root, the image pager, the close arrow and the page indicator.
 */
public abstract class BannerBinding extends ViewDataBinding {

    public final ConstraintLayout bannerRoot;

    public final FixedViewPager viewPager;

    public final ImageView arrow;

    public final View pageIndicator;

    /**
     * bannerRoot must be the same view as _root; BannerBindingImpl passes slot 0 of its bindings,
     * which mapBindings fills with the root.
     */
    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bannerRoot, FixedViewPager viewPager, ImageView arrow, View pageIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerRoot = bannerRoot;
        this.viewPager = viewPager;
        this.arrow = arrow;
        this.pageIndicator = pageIndicator;
    }
}
