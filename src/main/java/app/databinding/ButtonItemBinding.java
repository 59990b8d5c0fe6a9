/*
 * Binds a button model to a constraint-layout item by writing the model's title into the label;
 * the icon is only located, never written. setButton and invalidateAll set bits in mDirtyFlygs
 * under a lock and request a rebind. executeBindings later takes and clears those bits, then
 * updates the label when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class ButtonItemBinding extends ButtonItemBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the button changed and 0x2 means everything must refresh. The field starts
     * with all bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlygs = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon has an id but no expression, so mapping places it by id in slot 2 of the
        // three-slot array; slots 0 and 1 come from the layout's binding tags.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ButtonItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.label.setTag(null);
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setButton((com.torrorix.hotdeals.core.model.model.ButtonDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButton(com.torrorix.hotdeals.core.model.model.ButtonDto Button) {
        this.mButton = Button;
        synchronized(this) {
            mDirtyFlygs |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlygs = 0;
        synchronized(this) {
            dirtyFlygs = mDirtyFlygs;
            mDirtyFlygs = 0;
        }
        java.lang.String buttonTitle = null;
        com.torrorix.hotdeals.core.model.model.ButtonDto button = mButton;

        // Mask 0x3 covers both bits. After construction plus a setButton call the flags are
        // 0x2|0x1 = 0x3. A null button yields a null title, which clears the label.
        if ((dirtyFlygs & 0x3L) != 0) {


                // read button.title
                buttonTitle = button!=null?button.getTitle():null;
        }
        if ((dirtyFlygs & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, buttonTitle);
        }
    }
}
