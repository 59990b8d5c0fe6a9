/*
 * Concrete binding for a layout with no binding expressions. It locates sixteen id-bearing views
 * plus the root scroll view, casts each to its widget type and hands them to the superclass
 * constructor. Because nothing is bound, the dirty flags only track whether a pass is pending:
 * invalidateAll sets a single bit and schedules a rebind, executeBindings clears the flags, and
 * hasPendingBindings reports whether any bit is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import com.torrorix.hotdeals.R;

public class LotteryDetailContentBinding extends ListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array built by mapBindings; slot 0 is the root,
        // so mapped slots run from 1 to 16 and the array size passed below is 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.firstText, 2);
        sViewsWithIds.put(R.id.secondText, 3);
        sViewsWithIds.put(R.id.thirdText, 4);
        sViewsWithIds.put(R.id.chipGroup, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.firstButton, 7);
        sViewsWithIds.put(R.id.firstRow, 8);
        sViewsWithIds.put(R.id.secondButton, 9);
        sViewsWithIds.put(R.id.thirdButton, 10);
        sViewsWithIds.put(R.id.fourthButton, 11);
        sViewsWithIds.put(R.id.secondRow, 12);
        sViewsWithIds.put(R.id.fourthText, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.lottieView, 16);
    }

    @NonNull
    private final NestedScrollView scrollView;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to one bit.
     */
    private long mDirtyFlags = -1L;

    public LotteryDetailContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Chains to the private constructor with the view array mapBindings builds from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LotteryDetailContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot index rather than id order, and each cast must match the widget
        // type in the layout or construction throws ClassCastException; the zero means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
                , (DealButton) bindings[7]
                , (DealButton) bindings[9]
                , (DealButton) bindings[10]
                , (DealButton) bindings[11]
                , (MaterialCardView) bindings[1]
                , (ChipGroup) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (AppCompatImageView) bindings[15]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (LottieAnimationView) bindings[16]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // initialize components
        this.scrollView = (NestedScrollView) bindings[0];
        // The root's tag is only needed while mapBindings runs; clearing it frees the tag, and
        // setRootTag then links this binding to the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with a single pending bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        // The flags are only read and written under this lock, so invalidation and execution can
        // happen on different threads without losing a bit.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero no observable is registered, so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, and nothing is stored or rebound.
        boolean variableSet = true;
        return variableSet;
    }
}
