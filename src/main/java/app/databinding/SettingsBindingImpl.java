/*
 * Maps the settings layout into SettingsBinding's fields and binds no expressions: the coordinator
 * root takes index 0 and twelve children are found by ID. setUser and setViewModel only store
 * their values, and executeBindings clears the flags without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserDto;
import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.torrorix.hotdeals.R;

public class SettingsBindingImpl extends SettingsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // Pending-rebind bits; all set until the first binding.
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each ID gets a fixed slot in the bindings array, and the constructor casts by these slots,
    // so moving an entry without updating the casts breaks the mapping.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.endGuideline, 3);
    sViewsWithIds.put(R.id.startGuideline, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.emailLayout, 6);
    sViewsWithIds.put(R.id.nameInput, 7);
    sViewsWithIds.put(R.id.nameLayout, 8);
    sViewsWithIds.put(R.id.emailInput, 9);
    sViewsWithIds.put(R.id.phoneLayout, 10);
    sViewsWithIds.put(R.id.phoneInput, 11);
    sViewsWithIds.put(R.id.button, 12);
  }

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 13 slots: the root plus the twelve IDs above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parameter order of SettingsBinding; for example, emailInput (slot 9)
    // is the fourth view argument and toolbar (slot 2) is the last.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (DealButton) bindings[12]
        , (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[9], (TextInputEditText) bindings[7]
        , (TextInputEditText) bindings[11], (Guideline) bindings[4], (Guideline) bindings[3]
        , (TextInputLayout) bindings[8], (TextInputLayout) bindings[6], (TextInputLayout) bindings[10]
        , (TextView) bindings[5], (MaterialToolbar) bindings[2]);
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 replaces the initial -1 and is the only bit ever set.
      dirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 14 and 18 select the user and the view model; any other id returns false.
    if (14 == variableId) {
      setUser((UserDto) variable);
    }
    else if (18 == variableId) {
      setViewModel((UserSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUser(UserDto User) {
    // The value is only stored: no dirty bit is set and no rebind is requested.
    this.mUser = User;
  }
  public void setViewModel(UserSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind; clearing the flags ends the pending state.
      this.dirtyFlags = 0;
    }
  }
}
