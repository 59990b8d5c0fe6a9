/*
 * Binds a settings screen whose action button and progress bar swap visibility as a view-model
 * loading flag changes. Setting the view model sets bit 0x2 and schedules a rebind.
 * executeBindings then reads the loading LiveData, registers it as observed field 0 so later value
 * changes set bit 0x1 through onLiveDataChanged, and applies the visibilities. A full invalidate
 * (0x8) also sets the button text from the home page configuration.
 */
package app.databinding;

import com.torrorix.hotdeals.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.bindingutils.TextViewKt;

public class SettingsBinding3 extends SettingsBaseBinding2 {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots 3 to 5 come from view ids. Slots 0 to 2, the root coordinator, the action button and
    // the progress bar, are found by binding tags.
    viewIds.put(R.id.appBar, 3);
    viewIds.put(R.id.toolbar, 4);
    viewIds.put(R.id.settingsList, 5);
  }

  @NonNull
  private final ContentLoadingProgressBar progressBar;

  private long dirtyFlags = -1;
  public SettingsBinding3(@NonNull DataBindingComponent _bindingComponent, @NonNull View view) {
    this(_bindingComponent, view, mapBindings(_bindingComponent, view, 6, includedLayouts, viewIds));
  }
  private SettingsBinding3(@NonNull DataBindingComponent _bindingComponent, @NonNull View view,
                           Object[] bindings) {
    // The local field count is 1 because a single LiveData, the loading flag, is observed at index
    // 0.
    super(_bindingComponent, view, 1
            , (AppBarLayout) bindings[3]
            , (Button) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (MaterialToolbar) bindings[4]
    );
    this.actionButton.setTag(null);
    this.coordinator.setTag(null);
    this.progressBar = (ContentLoadingProgressBar) bindings[2];
    this.progressBar.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((UserSettingsViewModel) variable);
        }
        else if (7 == variableId) {
            setPageManager((PageManager) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only local field 0 exists; any other index yields false and no rebind.
            return onLiveDataChanged((MutableLiveData) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable UserSettingsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x2 records a new view model, so the next pass re-reads its loading LiveData.
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  public void setPageManager(@Nullable PageManager pageManager) {
    // Only stores the value; it sets no dirty bit, so it triggers no rebind.
    this.pageManager = pageManager;
  }

  private boolean onLiveDataChanged(MutableLiveData object, int fieldId) {
    // fieldId 0 denotes a change to the LiveData value itself; returning true tells the superclass
    // to schedule a rebind.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    int actionButtonVisibility = 0;
    int progressBarVisibility = 0;
    LiveData<Boolean> viewModelLoading = null;
    boolean loading = false;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    UserSettingsViewModel viewModel = this.viewModel;
    // Mask 0xb covers 0x1 (loading changed), 0x2 (view model set) and 0x8 (full invalidate).
    // Example: after setViewModel the flags are 0x2; with loading true, the button becomes GONE
    // and the progress bar VISIBLE. A null view model or null value unboxes to false, which shows
    // the button.
    if ((dirtyFlags & 0xbL) != 0) {
        viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
        // Re-registering moves observation to the current view model's LiveData, or stops
        // observing when it is null.
        updateLiveDataRegistration(0, viewModelLoading);
        loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        if ((dirtyFlags & 0xbL) != 0) {
            dirtyFlags |= loading ? 0xa0L : 0x50L;
        }
        // while loading, the progress bar replaces the button
        actionButtonVisibility = loading ? View.GONE : View.VISIBLE;
        progressBarVisibility = loading ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xbL) != 0) {
        this.actionButton.setVisibility(actionButtonVisibility);
        this.progressBar.setVisibility(progressBarVisibility);
    }
    // The text is applied only on a full invalidate, not on loading or view-model changes.
    if ((dirtyFlags & 0x8L) != 0) {
        TextViewKt.setConfigText(this.actionButton, PageManager.HOMEPAGEMANAGER, "home.button.title.logout");
    }
  }
}
