/*
 * Concrete binding for the bottom-navigation layout. mapBindings fills a four-slot array with the
 * root coordinator layout at slot 0 and the three id-mapped views at slots 1 to 3, and these are
 * cast and passed to the base constructor. The view model can be set directly or through
 * setVariable with id 17, but only the field changes, since no binding reads it; executeBindings
 * therefore just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torrorix.hotdeals.viewModel.UserViewModel;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.torrorix.hotdeals.R;

public class MainBottomNavBinding extends MainBottomNavBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which array index each view lands in, and the private
        // constructor below casts by those same indices.
        sViewsWithIds.put(R.id.nav_host_fragment, 1);
        sViewsWithIds.put(R.id.bottomAppBar, 2);
        sViewsWithIds.put(R.id.bottomNavigation, 3);
    }

    private long mDirtyFlags = -1L;


    /**
     * Stores the reference only; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable final UserViewModel viewModel) {
        this.viewModel = viewModel;
    }
    public MainBottomNavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are requested: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MainBottomNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: app bar is slot 2, navigation view slot 3, the
        // root coordinator slot 0 and the fragment container slot 1.
        super(bindingComponent, root, 0
                , (BottomAppBar) bindings[2]
                , (BottomNavigationView) bindings[3]
                , (CoordinatorLayout) bindings[0]
                , (FragmentContainerView) bindings[1]
        );
        // initialize components
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped and exactly one pending bit
            // remains until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 17 yields false, telling the caller this binding has no such variable.
        if (17 == variableId) {
            setViewModel((UserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
