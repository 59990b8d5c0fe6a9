/*
 * Holds the views of a setting detail row, plus the user setting and view model that a subclass
 * binds. SettingsDetailBinding fills the view fields from its mapped slots and writes the two
 * protected variables through its setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserSettingDto;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.home.pager.DealListViewModel;

public abstract class SettingsDetailBaseBinding extends ViewDataBinding {
    public final SwitchMaterial notificationSwitch;

    public final AppCompatImageView avatarImage;

    public final ConstraintLayout rootLayout;

    public final Group detailsGroup;

    public final AppCompatSeekBar volumeSeekBar;

    /**
     * SettingsDetailBinding sets this text from the setting's description.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView labelText;

    public final TextView valueText;

    /**
     * SettingsDetailBinding sets this text from the setting's name.
     */
    public final TextView footerText;

    /**
     * Stored by SettingsDetailBinding.setViewModel; its binding pass does not read it.
     */
    protected DealListViewModel viewModel;

    /**
     * Null until setUserSetting runs; a null setting clears both bound texts.
     */
    protected UserSettingDto userSetting;

    protected SettingsDetailBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, SwitchMaterial notificationSwitch,
            AppCompatImageView avatarImage, ConstraintLayout rootLayout,
            Group detailsGroup, AppCompatSeekBar volumeSeekBar, TextView titleText,
            TextView subtitleText, TextView labelText, TextView valueText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationSwitch = notificationSwitch;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.detailsGroup = detailsGroup;
        this.volumeSeekBar = volumeSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerText = footerText;
    }
}
