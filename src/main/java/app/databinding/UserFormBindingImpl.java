/*
 * Builds the user form binding from 11 view slots: slot 0 is the NestedScrollView root and slots 1
 * to 10 come from the id table. The dirty flags and the user variable are kept as in the other
 * bindings, but executeBindings only clears the flags. As a result, no view is ever written from
 * the user, and the form's content comes from the layout and from code that uses the view fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class UserFormBindingImpl extends UserFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each id its slot in the 11-entry array. The constructor reads slots by these numbers,
   * for example slot 10 as the DealButton.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.endGuideline, 1);
    sViewsWithIds.put(R.id.startGuideline, 2);
    sViewsWithIds.put(R.id.errorText, 3);
    sViewsWithIds.put(R.id.descriptionLayout, 4);
    sViewsWithIds.put(R.id.descriptionInput, 5);
    sViewsWithIds.put(R.id.titleLayout, 6);
    sViewsWithIds.put(R.id.titleInput, 7);
    sViewsWithIds.put(R.id.priceLayout, 8);
    sViewsWithIds.put(R.id.priceInput, 9);
    sViewsWithIds.put(R.id.submitButton, 10);
  }

  /**
   * Root view from slot 0. It is kept here because no public field holds it, and its tag is
   * cleared in the constructor.
   */
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces them with 0x2.
   * hasPendingBindings is therefore true from construction until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public UserFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private UserFormBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.torrorix.hotdeals.view.DealButton) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the only id accepted; any other id returns false.
    if (14 == variableId) {
      setUser((com.torrorix.hotdeals.core.model.model.UserDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the user. It sets no flag, sends no notification and requests no rebind.
   */
  public void setUser(@Nullable com.torrorix.hotdeals.core.model.model.UserDto User) {
    this.user = User;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
