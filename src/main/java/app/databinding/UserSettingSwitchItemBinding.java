/*
 * Concrete binding for a settings row with a switch. Its views and the userSetting and viewModel
 * fields are inherited from SettingsItemBaseBinding. Assigning a setting ORs bit 0x1 into the
 * dirty flags, announces property id 10 and requests a rebind, while invalidateAll resets the
 * flags to bit 0x4. executeBindings takes and clears the flags, and under mask 0x5 pushes the
 * setting's name and description into the two text views, hiding one of them when the description
 * is empty. The view model is stored only.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.UserSettingDto;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.home.pager.DealListViewModel;
import com.torrorix.hotdeals.R;

public class UserSettingSwitchItemBinding extends SettingsItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The switch is the only id-mapped view; the root and the text views at slots 1 and 2 are
        // found through their layout binding tags.
        sViewsWithIds.put(R.id.settingSwitch, 3);
    }

    private long mDirtyFlags = -1L;

    public UserSettingSwitchItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests four slots: root, two text views and the switch at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserSettingSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget in the layout; a mismatch throws ClassCastException
        // while the binding is being built.
        super(bindingComponent, root, 0
                , (SwitchMaterial) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // initialize components
        this.rootLayout.setTag(null);
        // Tags were needed only for mapping, so they are cleared once the views are captured.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setUserSetting(@Nullable final UserSettingDto userSetting) {
        this.userSetting = userSetting;
        synchronized (this) {
            // OR rather than assignment, so a pending 0x4 from invalidateAll survives a setting
            // assigned before the first pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 10, the same id setVariable maps to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }


    public void setViewModel(@Nullable final DealListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear happens atomically, so bits set by a concurrent setter go into
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String userSettingName = null;
        String userSettingDescription = null;
        // Starts VISIBLE but only takes effect inside the masked block, where a null or empty
        // description switches it to GONE.
        int userSettingDescriptionVisibility = View.VISIBLE;
        final UserSettingDto userSetting = this.userSetting;

        if ((dirtyFlags & 0x5L) != 0) {
            if (userSetting != null) {
                userSettingName = userSetting.getName();
                userSettingDescription = userSetting.getDescription();
            }
            // Example: a null setting leaves the description null and a blank string has length 0,
            // so both give false and GONE; any non-empty text gives true and keeps VISIBLE.
            boolean userSettingDescriptionIsNotEmpty = userSettingDescription != null && userSettingDescription.length() > 0;
            dirtyFlags |= (userSettingDescriptionIsNotEmpty) ? 0x10L : 0x8L;
            if (!userSettingDescriptionIsNotEmpty) {
                userSettingDescriptionVisibility = View.GONE;
            }
        }
        // Same 0x5 mask as the compute step, so the views are written only on a setting change or
        // a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, userSettingDescription);
            this.titleText.setVisibility(userSettingDescriptionVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, userSettingName);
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
            // Replaces any earlier bits with the invalidate-all bit, which the 0x5 mask in
            // executeBindings recognizes.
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
        // Ids 10 and 18 select the setting and view model setters; any other id is reported as not
        // set.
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
