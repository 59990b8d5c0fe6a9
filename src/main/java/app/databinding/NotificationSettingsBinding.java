/*
 * Abstract binding for a notification setting layout. It keeps final references to the root
 * layout, a distance seek bar and five text views, plus three protected variables: a
 * UserSettingDto, a PageManager and a DealListViewModel. Only userSetting has a public getter and
 * an abstract setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.core.model.model.UserSettingDto;

import app.home.pager.DealListViewModel;

public abstract class NotificationSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatSeekBar distanceSeekBar;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView maxLabel;
    @NonNull
    public final TextView minLabel;
    @NonNull
    public final TextView nameText;
    /**
     * Subclass setters write these fields; all three start as null because the constructor never
     * assigns them.
     */
    protected UserSettingDto userSetting;
    protected PageManager pageManager;
    protected DealListViewModel viewModel;

    /**
     * The views arrive already located and are stored in parameter order; localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    protected NotificationSettingsBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatSeekBar distanceSeekBar, TextView descriptionText, TextView subtitleText, TextView maxLabel, TextView minLabel, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.distanceSeekBar = distanceSeekBar;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.maxLabel = maxLabel;
        this.minLabel = minLabel;
        this.nameText = nameText;
    }

    @Nullable
    public UserSettingDto getUserSetting() {
        // Returns the last stored setting, or null before any setter call.
        return userSetting;
    }

    public abstract void setUserSetting(@Nullable UserSettingDto userSetting);
}
