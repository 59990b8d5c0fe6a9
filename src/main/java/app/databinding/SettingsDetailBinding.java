/*
 * Binds one user setting to a detail row. setUserSetting stores the DTO, sets bit 1 and requests a
 * rebind, and executeBindings then writes the setting's description into titleText and its name
 * into footerText. invalidateAll, which the constructor also runs, sets bit 4 so that the first
 * pass writes both texts even before a setting is given. The view model can be set too, but it
 * drives no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.UserSettingDto;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.home.pager.DealListViewModel;
import com.torrorix.hotdeals.R;

public class SettingsDetailBinding extends SettingsDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    // Bits of the bindings that still have to be evaluated; -1 marks all of them.
    private long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 3 to 9 are found by id. Slots 0 to 2, the root and the two bound texts, come from
        // layout tags, which gives ten slots.
        viewIdMap.put(R.id.settingSwitch, 3);
        viewIdMap.put(R.id.settingIcon, 4);
        viewIdMap.put(R.id.settingSubtitle, 5);
        viewIdMap.put(R.id.settingSeekBar, 6);
        viewIdMap.put(R.id.settingValue, 7);
        viewIdMap.put(R.id.settingLabel, 8);
        viewIdMap.put(R.id.settingGroup, 9);
    }

    private SettingsDetailBinding(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwitchMaterial) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (Group) bindings[9]
                , (AppCompatSeekBar) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[1]);
        rootLayout.setTag(null);
        // Clears the binding tags that mapBindings read from the root and the two bound texts.
        titleText.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setUserSetting(UserSettingDto newUserSetting) {
        this.userSetting = newUserSetting;

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property id 10 matches the id that setVariable maps to the user setting.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setViewModel(DealListViewModel newViewModel) {
        this.viewModel = newViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter racing with the pass marks
            // the next pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        final UserSettingDto userSetting = this.userSetting;
        String userSettingDescription = null;
        String userSettingName = null;

        // Mask 5 covers bit 1 from setUserSetting and bit 4 from invalidateAll. For example,
        // setUserSetting(setting) sets bit 1, so the pass reads the description and name and
        // writes them. With a null setting, both texts are set to null.
        if ((dirtyFlagsLocal & 5L) != 0) {
            if (userSetting != null) {
                userSettingDescription = userSetting.getDescription();
                userSettingName = userSetting.getName();
            }
        }

        if ((dirtyFlagsLocal & 5L) != 0) {
            TextViewBindingAdapter.setText(titleText,
                    userSettingDescription);
            TextViewBindingAdapter.setText(footerText,
                    userSettingName);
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
            dirtyFlags = 4L;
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
        // Ids 10 and 18 are accepted; any other id returns false.
        if (10 == variableId) {
            setUserSetting((UserSettingDto) variable);
        } else if (18 == variableId) {
            setViewModel((DealListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public SettingsDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array from the root's view tree for the private
        // constructor.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
}
