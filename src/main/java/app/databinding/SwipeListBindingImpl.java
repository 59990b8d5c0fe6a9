/*
 * Binds a list layout made of a ConstraintLayout root, a RecyclerView and a SwipeRefreshLayout.
 * Its only binding work runs on a full invalidation, which the constructor triggers.
 * executeBindings then configures the RecyclerView through setUpLayout with a divider decoration.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class SwipeListBindingImpl extends ListRefreshBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludesList;
    private static final SparseIntArray sViewsWithIdsList;
    static {
        sIncludesList = null;
        sViewsWithIdsList = new SparseIntArray();
        sViewsWithIdsList.put(R.id.swipeRefreshLayout, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SwipeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the RecyclerView and 2 the SwipeRefreshLayout, which is
        // found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludesList, sViewsWithIdsList));
    }
    private SwipeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses; setting it makes executeBindings run its
                // single step.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 is accepted for the view model; any other id returns false.
        if (16 == variableId) {
            setViewModel((app.user.UserSession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in the superclass field without setting a dirty bit, so assigning it
     * never makes executeBindings run again.
     */
    public void setViewModel(app.user.UserSession ViewModel) {
        this.viewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Passes null as the second argument and DIVIDER as the decoration. Because this sits
            // behind bit 0x2, it runs once per full invalidation, not on every rebind.
            app.bindingutils.RecyclerViewKt.setUpLayout(this.recyclerView, null, app.bindingutils.DecorationType.DIVIDER);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
