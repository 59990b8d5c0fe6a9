/*
 * Loads one url into the root image view: setItem stores it and raises dirty bit 0x1, and
 * executeBindings hands it to ImageViewKt.loadImage. invalidateAll uses bit 0x2, so a full refresh
 * also reloads the current url.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingutils.ImageViewKt;

/**
 * Binds one image url (variable 4) into item_dealdetail_image, whose root is the image view.
 */
public class ProfileImageBindingImpl extends ViewDataBinding {
  @NonNull
  private final ImageView mboundView0;

  @Nullable
  private String mItem;

  public ProfileImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot and no id map, since the root is the only view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ProfileImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (ImageView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means refresh everything; it is separate from the url bit 0x1.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 4 is the url; any other id returns false.
    if (4 == variableId) {
      setItem((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable String item) {
    this.mItem = item;
    synchronized(this) {
      // Example: a url set after construction but before the first bind gives 0x2 | 0x1 = 0x3, and
      // one executeBindings clears both with a single load.
      mDirtyFlags |= 0x1L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String item = mItem;
    // 0x3 covers a new url or a full invalidate.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null url is passed to loadImage as it is; the four trailing arguments are fixed.
      ImageViewKt.loadImage(this.mboundView0, item, null, null, false, false);
    }
  }

  /**
   * Every bit set at first; the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
