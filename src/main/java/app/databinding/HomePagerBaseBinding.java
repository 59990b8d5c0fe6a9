/*
 * Holds the four views of a home pager layout (two Compose host views, a coordinator layout and a
 * ViewPager2) as public final fields, each assigned once by a subclass constructor. It declares no
 * variables and runs no bindings itself.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class HomePagerBaseBinding extends ViewDataBinding {

    public final ComposeView topCompose;
    public final ComposeView bottomCompose;
    public final CoordinatorLayout coordinator;
    public final ViewPager2 pager;


    protected HomePagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView topCompose
        , ComposeView bottomCompose
        , CoordinatorLayout coordinator
        , ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.topCompose = topCompose;
        this.bottomCompose = bottomCompose;
        this.coordinator = coordinator;
        this.pager = pager;
    }

}
