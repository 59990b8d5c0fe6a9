/*
 * Wires a constraint layout holding one Compose host view and accepts a page manager variable. No
 * view depends on that variable, so executeBindings only clears the dirty bits. The setter stores
 * the reference without marking anything dirty or scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class ComposePageBinding extends ComposePageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlygs = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The Compose view has an id but no expression, so mapping places it by id in slot 1 of a
        // two-slot array; slot 0 is the root layout.
        sViewsWithIds.put(R.id.composeView, 1);
    }

    public ComposePageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComposePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[1]
        );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlygs = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlygs != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 7 is accepted; any other id returns false, so the caller knows the variable was not
     * used here.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPageManager((com.torrorix.hotdeals.core.model.model.PageManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageManager(com.torrorix.hotdeals.core.model.model.PageManager PageManager) {
        this.mPageManager = PageManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false after a pass.
        synchronized(this) {
            mDirtyFlygs = 0;
        }
    }
}
