/*
 * Binds a profile settings screen where most views are mapped by id and only the cover image is
 * bound to data. setUser stores a UserDto, sets dirty bit 2 and requests a rebind, while
 * invalidateAll sets bit 4. When either bit is set (mask 6), executeBindings loads the user's
 * image into coverImage. setViewModel only stores the view model in the base field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingutils.ImageViewKt;

import com.torrorix.hotdeals.core.model.model.UserDto;
import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.torrorix.hotdeals.R;

public class ProfileHeaderBinding2 extends UserSettingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    private long mDirtyFlags;

    public ProfileHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 21 slots. Slots 0 and 1 hold the tagged coordinator and coverImage, and slots
        // 2 to 20 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_IDS));
    }

    private ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; for example, the app bar is
        // slot 2 but is the first view argument, and the coordinator root is slot 0.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (DealButton) bindings[19], (DealButton) bindings[11], (DealButton) bindings[14], (ConstraintLayout) bindings[6], (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[13], (TextInputEditText) bindings[16], (TextInputEditText) bindings[18], (TextInputEditText) bindings[10], (Guideline) bindings[5], (Guideline) bindings[4], (ShapeableImageView) bindings[7], (AppCompatImageView) bindings[8], (ShapeableImageView) bindings[1], (TextInputLayout) bindings[12], (TextInputLayout) bindings[15], (TextInputLayout) bindings[17], (TextInputLayout) bindings[9], (MaterialToolbar) bindings[3], (DealButton) bindings[20]);
        // Overwritten by invalidateAll at the end of this constructor.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to find the two tagged views; setRootTag then stores
        // the binding on the root.
        this.coordinatorLayout.setTag(null);
        this.coverImage.setTag(null);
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
            // Sets only bit 4 and drops a pending user bit, since a full pass rereads mUser
            // anyway.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 18 sets the view model and id 14 sets the user; any other id returns false.
        if (18 == variableId) {
            setViewModel((UserSettingsViewModel) variable);
            return true;
        }
        if (14 != variableId) {
            return false;
        }
        setUser((UserDto) variable);
        return true;
    }

    @Override // app.databinding.UserSettingsBinding
    public void setUser(@Nullable UserDto user) {
        // Stores the user before raising bit 2, so the scheduled pass sees it.
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners registered for property id 14, the id setVariable maps to the user.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setViewModel(@Nullable UserSettingsViewModel viewModel) {
        // Only stores the view model. No dirty bit is raised, so no rebind follows.
        this.mViewModel = viewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String image;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setUser during this pass raises a fresh bit
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserDto userDto = this.mUser;
        // Example: after setUser(null) the flags are 2, and 2 & 6 is non-zero, but the user is
        // null, so image is null. With no dirty bit image is also null, but the load below is
        // skipped.
        if ((dirtyFlags & 6) == 0 || userDto == null) {
            image = null;
        } else {
            image = userDto.getImage();
        }
        if ((6 & dirtyFlags) != 0) {
            // Passes the same placeholder drawable in both drawable positions, whether image is
            // null or not.
            ImageViewKt.loadImage(this.coverImage, image, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.userPlaceholder), AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.userPlaceholder), false, false);
        }
    }

    static {
        // Each id's slot must match the cast in the private constructor, or a field receives the
        // wrong view or the cast throws a ClassCastException.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 2);
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.firstGuideline, 4);
        sparseIntArray.put(R.id.secondGuideline, 5);
        sparseIntArray.put(R.id.settingsLayout, 6);
        sparseIntArray.put(R.id.secondaryImage, 7);
        sparseIntArray.put(R.id.iconImage, 8);
        sparseIntArray.put(R.id.firstInputLayout, 9);
        sparseIntArray.put(R.id.firstInput, 10);
        sparseIntArray.put(R.id.firstButton, 11);
        sparseIntArray.put(R.id.secondInputLayout, 12);
        sparseIntArray.put(R.id.secondInput, 13);
        sparseIntArray.put(R.id.secondButton, 14);
        sparseIntArray.put(R.id.thirdInputLayout, 15);
        sparseIntArray.put(R.id.thirdInput, 16);
        sparseIntArray.put(R.id.fourthInputLayout, 17);
        sparseIntArray.put(R.id.fourthInput, 18);
        sparseIntArray.put(R.id.thirdButton, 19);
        sparseIntArray.put(R.id.buttonSendVerifyEmailaddressEmail, 20);
    }
}
