/*
 * Maps a story page's views into the base class fields without binding any data to views.
 * mapBindings fills 16 slots and the constructor casts them. invalidateAll sets bit 1 and
 * schedules a pass, and executeBindings only clears the flags, so hasPendingBindings turns false
 * after it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.view.story.StoriesProgressView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;

import com.torrorix.hotdeals.R;

public class StoryItemBinding extends StoryItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;

    public StoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the overlay root, found by binding tag; slots 1 to 15 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private StoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, the ad
        // banner is slot 15 but the first view argument, and the overlay root is slot 0 but the
        // sixth.
        super(bindingComponent, root, 0, (AdView) bindings[15], (ConstraintLayout) bindings[13], (DealButton) bindings[14], (ImageView) bindings[12], (LinearLayout) bindings[11], (ConstraintLayout) bindings[0], (View) bindings[2], (View) bindings[1], (StoriesProgressView) bindings[6], (AppCompatImageView) bindings[4], (TextView) bindings[9], (ConstraintLayout) bindings[7], (ShapeableImageView) bindings[8], (TextView) bindings[10], (ConstraintLayout) bindings[3], (View) bindings[5]);
        // Overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root; setRootTag then stores the binding
        // there.
        this.overlay.setTag(null);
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
            // Bit 1 is the only flag, so hasPendingBindings is true from here until the scheduled
            // pass runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No view depends on a variable, so the pass only resets the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Each id's slot must match the cast in the private constructor; for example, storyImage
        // goes to slot 12, which becomes imageView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.bottomView, 1);
        sparseIntArray.put(R.id.topView, 2);
        sparseIntArray.put(R.id.actionLayout, 3);
        sparseIntArray.put(R.id.iconView, 4);
        sparseIntArray.put(R.id.dividerView, 5);
        sparseIntArray.put(R.id.progressView, 6);
        sparseIntArray.put(R.id.infoLayout, 7);
        sparseIntArray.put(R.id.avatarView, 8);
        sparseIntArray.put(R.id.titleText, 9);
        sparseIntArray.put(R.id.subtitleText, 10);
        sparseIntArray.put(R.id.footer, 11);
        sparseIntArray.put(R.id.storyImage, 12);
        sparseIntArray.put(R.id.contentLayout, 13);
        sparseIntArray.put(R.id.actionButton, 14);
        sparseIntArray.put(R.id.adView, 15);
    }
}
