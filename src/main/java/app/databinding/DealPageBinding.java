/*
 * Maps a deal page whose root is a NestedScrollView onto the base class's view fields. No view has
 * an expression, so all thirteen child views are located purely by id through sViewsWithIds. The
 * binding cycle only tracks and clears a single refresh bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class DealPageBinding extends DealPageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Only bit 0x1 is used; invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlygs = -1L;

    static {
        sIncludes = null;
        // Each id maps to a slot in the fourteen-slot bindings array filled by mapBindings, with
        // slot 0 being the root. The constructor reads slots by these numbers, so changing a
        // number here means changing the matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card1, 1);
        sViewsWithIds.put(R.id.title_text_2, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.textFirst, 4);
        sViewsWithIds.put(R.id.chipGroup, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.dealButton1, 7);
        sViewsWithIds.put(R.id.dealButton2, 8);
        sViewsWithIds.put(R.id.dealButton3, 9);
        sViewsWithIds.put(R.id.dealButton4, 10);
        sViewsWithIds.put(R.id.card2, 11);
        sViewsWithIds.put(R.id.textSecond, 12);
        sViewsWithIds.put(R.id.textThird, 13);
    }

    public DealPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DealPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
        , (com.torrorix.hotdeals.view.DealButton) bindings[13]
            , (com.torrorix.hotdeals.view.DealButton) bindings[7]
            , (com.torrorix.hotdeals.view.DealButton) bindings[8]
            , (com.torrorix.hotdeals.view.DealButton) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
        );
        mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag after mapping. setRootTag then records this binding on the
        // root view so it can be looked up from the view.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlygs = 0x1L;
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
     * The layout declares no variables; every id is accepted, the value is ignored, and true is
     * returned.
     */
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlygs = 0;
        }
    }
}
