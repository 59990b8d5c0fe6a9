/*
 * Finds ten views of the feedback sheet with mapBindings and passes them to SettingsFormBinding's
 * constructor, keeping the root as mboundView0 too. A single dirty flag drives the rebind cycle,
 * and with no expressions executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrorix.hotdeals.R;

/**
 * Binds bottom_sheet_feedback. No variables; the fragment sets hints and reads the inputs.
 */
public class DealDetailBindingImpl extends SettingsFormBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine ids take slots 1 to 9; slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.feedbackButton, 1);
    sViewsWithIds.put(R.id.firstInput, 2);
    sViewsWithIds.put(R.id.firstInputLayout, 3);
    sViewsWithIds.put(R.id.secondInput, 4);
    sViewsWithIds.put(R.id.secondInputLayout, 5);
    sViewsWithIds.put(R.id.feedbackSpinner, 6);
    sViewsWithIds.put(R.id.thirdInput, 7);
    sViewsWithIds.put(R.id.thirdInputLayout, 8);
    sViewsWithIds.put(R.id.titleText, 9);
  }

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public DealDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DealDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow SettingsFormBinding's parameter order, not slot order: the root from slot 0
    // goes fourth, between the first input layout and the second input.
    super(bindingComponent, root, 0
        , (com.torrorix.hotdeals.view.DealButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.TextView) bindings[9]);
    // The same root view is kept here as well; its plain tag is cleared and setRootTag ties this
    // binding to it.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 marks a pending rebind; requestRebind then schedules executeBindings.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables; every id returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clears the flag under the same lock invalidateAll uses; after this hasPendingBindings
      // returns false.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces that with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
