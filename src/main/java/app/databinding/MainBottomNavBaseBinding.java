/*
 * Abstract binding base for a screen built around a coordinator layout, a bottom app bar
 * containing a navigation view, and a fragment container. The constructor stores those four views
 * in public final fields so callers can wire navigation without lookups, and a protected field
 * holds a user view model for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torrorix.hotdeals.viewModel.UserViewModel;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBottomNavBaseBinding extends ViewDataBinding {

    /**
     * No getter or abstract setter is declared here; the concrete subclass provides its own
     * setter.
     */
    protected UserViewModel viewModel;

    public final BottomAppBar bottomAppBar;

    public final BottomNavigationView bottomNavigationView;

    public final CoordinatorLayout coordinatorLayout;

    public final FragmentContainerView fragmentContainer;

    protected MainBottomNavBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       BottomAppBar bottomAppBar, BottomNavigationView bottomNavigationView,
                                       CoordinatorLayout coordinatorLayout,
                                       FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAppBar = bottomAppBar;
        this.bottomNavigationView = bottomNavigationView;
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = fragmentContainer;
    }
}
