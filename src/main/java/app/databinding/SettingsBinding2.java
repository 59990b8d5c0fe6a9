/*
 * Maps a settings screen's views into the base class fields without binding any data to views.
 * mapBindings fills seven slots, the constructor casts them, and invalidateAll schedules a pass.
 * executeBindings only clears mDirtyFlags, so hasPendingBindings returns false after each pass.
 * The view model is the only variable this binding accepts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.torrorix.hotdeals.R;

public class SettingsBinding2 extends SettingsBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;

    public SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the coordinator root, found by binding tag; slots 1 to 6 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (CoordinatorLayout) bindings[0], (ImageView) bindings[3], (SearchView) bindings[4], (TabLayout) bindings[5], (ViewPager2) bindings[6]);
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root; setRootTag then stores the binding
        // there.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, so hasPendingBindings reports true until the scheduled pass clears it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 18 is accepted; any other id returns false.
        if (18 != variableId) {
            return false;
        }
        setViewModel((UserSettingsViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable UserSettingsViewModel viewModel) {
        // Only stores the view model. No dirty bit is raised, so no rebind follows.
        this.viewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No view depends on a variable, so the pass only resets the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each id's slot must match the cast in the private constructor, or a field receives the
        // wrong view or the cast throws.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 1);
        sparseIntArray.put(R.id.collapsingToolbar, 2);
        sparseIntArray.put(R.id.headerImage, 3);
        sparseIntArray.put(R.id.searchView, 4);
        sparseIntArray.put(R.id.tabLayout, 5);
        sparseIntArray.put(R.id.viewPager, 6);
    }
}
