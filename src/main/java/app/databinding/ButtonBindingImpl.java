/*
 * Shows a ButtonDto's title in the layout's single TextView. setButton and invalidateAll set dirty
 * bits and request a rebind. executeBindings then takes and clears those bits, and writes the
 * title only when one of them is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.ButtonDto;

public class ButtonBindingImpl extends ButtonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final TextView buttonText;

  // Pending-rebind bits; all set until the first binding.
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There is one bound view and no ID map, so index 0 is the root TextView itself.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.buttonText = (TextView) bindings[0];
    this.buttonText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks a full rebind and replaces the initial -1.
      dirtyFlags = 0x2L;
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
    // Id 4 is the only variable accepted; any other id returns false.
    if (4 == variableId) {
      setButton((ButtonDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setButton(ButtonDto Button) {
    this.mButton = Button;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Because the bits are taken and cleared under the lock, a setter that runs afterwards marks
      // a new rebind rather than being lost.
      this.dirtyFlags = 0;
    }
    ButtonDto button = mButton;
    String buttonTitle = null;

    // 0x3 covers the button bit 0x1 and the full-rebind bit 0x2. After setButton alone the
    // snapshot is 0x1, so the title is read. A null button leaves the title null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (button != null) {
        // read button.title
        buttonTitle = button.getTitle();
      }


    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.buttonText, buttonTitle);
    }
  }
}
