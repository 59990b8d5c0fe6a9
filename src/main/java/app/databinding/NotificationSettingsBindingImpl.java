/*
 * Binds one UserSettingDto to the notification settings layout. The name and description texts
 * follow the setting, while the min and max seek bar labels get fixed config texts on a full
 * rebind. setUserSetting marks a dirty bit and requests a rebind, and executeBindings clears the
 * bits and writes only the views they cover. The view model and page manager setters just store
 * their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.core.model.model.UserSettingDto;

import app.bindingutils.TextViewKt;
import app.home.pager.DealListViewModel;
import com.torrorix.hotdeals.R;

/**
 * Dirty bits: 1 userSetting, 8 full rebind. No LiveData is observed, so localFieldCount is 0 and
 * onFieldChange handles nothing.
 */
public class NotificationSettingsBindingImpl extends NotificationSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the subtitle and the seek bar are found by id, in slots 5 and 6, and this binding
     * writes no value to either.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subtitleText, 5);
        sViewsWithIds.put(R.id.distanceSeekBar, 6);
    }

    public NotificationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NotificationSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the slots: 0 root, 1 name, 2 description, 3 min label, 4 max label, 5
        // subtitle, 6 seek bar, matching the base constructor's order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatSeekBar) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        rootLayout.setTag((Object) null);
        descriptionText.setTag((Object) null);
        maxLabel.setTag((Object) null);
        minLabel.setTag((Object) null);
        nameText.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with 8, so the first pass runs both blocks.
        this.invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserSettingDto setting = this.userSetting;
        // 9 is 8|1: a full rebind or a new setting. A null setting leaves name and description
        // null, and both TextViews get null text.
        long settingFlags = dirtyFlags & 9L;
        String name = null;
        String description = null;
        if (settingFlags != 0L && setting != null) {
            name = setting.getName();
            description = setting.getDescription();
        }

        if (settingFlags != 0L) {
            TextViewBindingAdapter.setText(descriptionText, description);
            TextViewBindingAdapter.setText(nameText, name);
        }

        // The labels depend on no variable, so they are written only on a full rebind.
        if ((dirtyFlags & 8L) != 0L) {
            TextViewKt.setConfigText(maxLabel, PageManager.SETTINGSPAGEMANAGER, "settings.notification.follow.distance.seekbar.max");
            TextViewKt.setConfigText(minLabel, PageManager.SETTINGSPAGEMANAGER, "settings.notification.follow.distance.seekbar.min");
        }

    }

    /**
     * Overwrites the pending bits with 8 instead of OR-ing, since 8 alone covers both blocks.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ids it does not handle return false. Only id 10 leads to a rebind, because the other two
     * setters just store their values.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (10 == variableId) {
            this.setUserSetting((UserSettingDto) value);
        } else if (18 == variableId) {
            this.setViewModel((DealListViewModel) value);
        } else if (7 == variableId) {
            this.setPageManager((PageManager) value);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUserSetting(@Nullable UserSettingDto userSetting) {
        this.userSetting = userSetting;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Stores the value only; it sets no dirty bit and requests no rebind.
     */
    public void setPageManager(@Nullable PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * Stores the value only, like setPageManager, so it changes no view.
     */
    public void setViewModel(@Nullable DealListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
