/*
 * Abstract binding base for one settings row. The constructor stores an icon, a root constraint
 * layout and two text views once, and a nullable setting object plus a nullable list view model
 * are kept in protected fields. Reading the setting goes through getUserSetting, while writing it
 * is left to the abstract setter so a subclass can schedule a refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserSettingDto;

import app.home.pager.DealListViewModel;

public abstract class UserSettingItemBaseBinding extends ViewDataBinding {


    public final AppCompatImageView iconView;

    public final ConstraintLayout container;

    public final TextView nameView;

    public final TextView descriptionView;

    @Nullable
    protected UserSettingDto setting;

    @Nullable
    protected DealListViewModel viewModel;

    protected UserSettingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatImageView iconView, ConstraintLayout container, TextView nameView,
                                         TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
    }
    /**
     * Returns null until an implementation of setUserSetting has stored a value.
     */
    @Nullable
    public UserSettingDto getUserSetting() {
        return setting;
    }

    /**
     * getUserSetting only sees a value once an implementation assigns it to the setting field.
     */
    public abstract void setUserSetting(@Nullable UserSettingDto setting);

}
