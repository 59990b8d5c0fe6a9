/*
 * Binds a TagDto to an image and a title text. setVariable or setItem stores the tag, raises dirty
 * bit 0x1 and asks for a rebind, while invalidateAll raises 0x2 instead. executeBindings takes and
 * clears the flags under the lock. It then passes the tag's image URL to loadImage and its name to
 * the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.torrorix.hotdeals.R;

import com.torrorix.hotdeals.databinding.ItemDeallistTagBinding;

/**
 * Binds a TagDto (variable 4) into item_deallist_tag: image url and name.
 */
public class TagItemBindingImpl extends ItemDeallistTagBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 feed the image and title casts in the constructor; slot 0 is the root.
    sViewsWithIds.put(R.id.tagImage, 1);
    sViewsWithIds.put(R.id.tagTitle, 2);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public TagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root and the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 4 is the tag; any other id returns false.
    if (4 == variableId) {
      // A value of any other type makes this cast throw ClassCastException.
      setItem((com.torrorix.hotdeals.core.model.model.TagDto) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.torrorix.hotdeals.core.model.model.TagDto item) {
    this.mItem = item;
    synchronized(this) {
      // Set under the lock because executeBindings reads and clears the flags under the same lock.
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
    com.torrorix.hotdeals.core.model.model.TagDto item = mItem;
    String itemImage = null;
    String itemName = null;
    // 0x3 covers a new tag or a full invalidate.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null tag, both values stay null and are still passed to the two views.
      if (item != null) {
        itemImage = item.getImage();
        itemName = item.getName();
      }
      app.bindingutils.ImageViewKt.loadImage(this.image, itemImage, null, null, false, false);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, itemName);
    }
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll lowers it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
