/*
 * Concrete binding for a settings row whose only bound value is a setting object. Setting it ORs
 * bit 0x1 into the dirty flags, announces property id 10 and requests a rebind; invalidateAll
 * instead replaces the flags with bit 0x4. executeBindings snapshots and clears the flags, and
 * when either bit is present (mask 0x5) reads the setting's name and description, writes them into
 * the two text views and hides one view when the description is null or empty. The view model is
 * stored but never read.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.UserSettingDto;

import app.home.pager.DealListViewModel;
import com.torrorix.hotdeals.R;

public class UserSettingItemBinding extends UserSettingItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id mapping; the root and slots 1 and 2 are located by mapBindings
        // through their layout binding tags.
        sViewsWithIds.put(R.id.settingIcon, 3);
    }

    private long mDirtyFlags = -1L;

    public UserSettingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two text views at 1 and 2, and the icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // initialize components
        this.container.setTag(null);
        // These tags only served the mapping step; resetting them to null frees the views' tags.
        this.nameView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setUserSetting(@Nullable final UserSettingDto setting) {
        this.setting = setting;
        synchronized (this) {
            // ORing keeps bits already pending, such as 0x4 from the constructor's invalidateAll,
            // so a set before the first pass still leads to a full update.
            mDirtyFlags |= 0x1L;
        }
        // Property id 10 is the same id setVariable routes to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }


    public void setViewModel(@Nullable final DealListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter running during this pass adds fresh
        // bits that schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String settingName = null;
        String settingDescription = null;
        // With a null setting both strings stay null, so when the mask matches the computed
        // visibility becomes GONE; when the mask does not match, nothing below is written.
        int settingDescriptionVisibility = View.VISIBLE;
        final UserSettingDto setting = this.setting;

        if ((dirtyFlags & 0x5L) != 0) {
            if (setting != null) {
                settingName = setting.getName();
                settingDescription = setting.getDescription();
            }
            // Example: a description of "" has length 0, so the flag is false and the visibility
            // becomes GONE; "Daily alerts" gives true and keeps VISIBLE.
            boolean settingDescriptionIsNotEmpty = settingDescription != null && settingDescription.length() > 0;
            dirtyFlags |= (settingDescriptionIsNotEmpty) ? 0x10L : 0x8L;
            if (!settingDescriptionIsNotEmpty) {
                settingDescriptionVisibility = View.GONE;
            }
        }
        // Views are touched only when the setting changed or everything was invalidated; a pass
        // with neither bit writes nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, settingDescription);
            this.nameView.setVisibility(settingDescriptionVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, settingName);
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
            // Bit 0x4 is the invalidate-all bit and is part of the 0x5 mask, so a full pass
            // refreshes the row even if the setting never changed.
            mDirtyFlags = 0x4L;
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
        // Id 10 carries the setting and id 18 the view model; any other id returns false.
        if (10 == variableId) {
            setUserSetting((UserSettingDto) variable);
        } else if (18 == variableId) {
            setViewModel((DealListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
