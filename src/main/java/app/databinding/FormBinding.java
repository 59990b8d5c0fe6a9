/*
 * Binds the form layout, which has no binding expressions. The public constructor maps thirteen
 * view slots, the private one hands them to FormBaseBinding in its parameter order, and every
 * binding pass only clears the dirty flags. The single variable, the page manager, is stored
 * without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.torrorix.hotdeals.R;

public class FormBinding extends FormBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    // Bits of the bindings that still have to be evaluated; -1 marks all of them.
    private long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 1 to 12 are found by view id, and slot 0, the coordinator root, is found through
        // its layout tag, which is why mapBindings is asked for 13 slots.
        viewIdMap.put(R.id.appBar, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.scrollView, 3);
        viewIdMap.put(R.id.formLayout, 4);
        viewIdMap.put(R.id.countrySpinner, 5);
        viewIdMap.put(R.id.passwordLayout, 6);
        viewIdMap.put(R.id.passwordInput, 7);
        viewIdMap.put(R.id.nameLayout, 8);
        viewIdMap.put(R.id.nameInput, 9);
        viewIdMap.put(R.id.emailLayout, 10);
        viewIdMap.put(R.id.emailInput, 11);
        viewIdMap.put(R.id.actionButton, 12);
    }

    private FormBinding(DataBindingComponent bindingComponent, View root,
                        Object[] bindings) {
        // Arguments must follow FormBaseBinding's parameter order, not slot order; for example,
        // slot 12, the action button, goes second.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (DealButton) bindings[12]
                , (ConstraintLayout) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (TextInputEditText) bindings[11]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[9]
                , (NestedScrollView) bindings[3]
                , (AppCompatSpinner) bindings[5]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[6]
                , (TextInputLayout) bindings[8]
                , (MaterialToolbar) bindings[2]);
        // Clears the tag that mapBindings used to find the root coordinator.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setPageManager(PageManager newPageManager) {
        // No binding expression reads the page manager, so this setter sets no dirty bit and
        // requests no rebind.
        this.pageManager = newPageManager;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full pass. Because executeBindings touches no view, the pass only
            // resets the flags to 0, which makes hasPendingBindings return false.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable accepted; any other id returns false and leaves the page
        // manager unchanged.
        if (7 == variableId) {
            setPageManager((PageManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills the 13-slot array handed to the private
        // constructor.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
}
