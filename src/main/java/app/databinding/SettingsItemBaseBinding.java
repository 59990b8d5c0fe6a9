/*
 * Holds a setting row's switch, root and two texts, plus the user setting and view model fields
 * that a subclass binds. Callers write the setting through the abstract setUserSetting and read it
 * back with getUserSetting.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserSettingDto;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.home.pager.DealListViewModel;

public abstract class SettingsItemBaseBinding extends ViewDataBinding {
    public final SwitchMaterial notificationSwitch;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Protected and never assigned here; only a subclass can set it.
     */
    protected DealListViewModel viewModel;

    protected UserSettingDto userSetting;

    protected SettingsItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwitchMaterial notificationSwitch, ConstraintLayout rootLayout, TextView titleText,
            TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationSwitch = notificationSwitch;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the setting last stored by the subclass, or null before any was set.
     */
    @Nullable
    public UserSettingDto getUserSetting() {
        return userSetting;
    }

    public abstract void setUserSetting(UserSettingDto userSetting);
}
