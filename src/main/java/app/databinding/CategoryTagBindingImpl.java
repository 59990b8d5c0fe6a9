/*
 * Shows the category name of a CategoryTagModelDto in categoryText; the ChipGroup is only located
 * and never written here. setCategoryTag and invalidateAll set dirty bits and request a rebind.
 * executeBindings then reads categoryTag, then its categoryDto, then the name, stopping at the
 * first null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.CategoryDto;
import com.torrorix.hotdeals.core.model.model.CategoryTagModelDto;
import com.google.android.material.chip.ChipGroup;

import com.torrorix.hotdeals.R;

public class CategoryTagBindingImpl extends CategoryTagBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  // Pending-rebind bits; all set until the first binding.
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The chip group is found by its ID and stored at index 2; the root and categoryText fill
    // indices 0 and 1.
    sViewsWithIds.put(R.id.chipGroup, 2);
  }

  public CategoryTagBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // There are three bound views in total: the root, categoryText and chipGroup.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CategoryTagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ChipGroup) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.categoryText.setTag(null);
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
    // Id 4 sets the category tag; other ids return false.
    if (4 == variableId) {
      setCategoryTag((CategoryTagModelDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCategoryTag(CategoryTagModelDto CategoryTag) {
    this.mCategoryTag = CategoryTag;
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
      // The snapshot and clear happen under the lock, so later setter calls start a new pending
      // rebind.
      this.dirtyFlags = 0;
    }
    CategoryTagModelDto categoryTag = mCategoryTag;
    CategoryDto categoryTagCategoryDto = null;
    String categoryTagCategoryDtoName = null;

    // 0x3 covers the tag bit 0x1 and the full-rebind bit 0x2.
    if ((dirtyFlags & 0x3L) != 0) {
      if (categoryTag != null) {
        // read categoryTag.categoryDto
        categoryTagCategoryDto = categoryTag.getCategoryDto();
      }


      // If either the tag or its categoryDto is null, the name stays null, and null is what
      // setText receives, so the view is still updated in that case.
      if (categoryTagCategoryDto != null) {
        // read categoryTag.categoryDto.name
        categoryTagCategoryDtoName = categoryTagCategoryDto.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // This runs under the same mask, so a rebind with neither bit set leaves the text untouched.
      TextViewBindingAdapter.setText(this.categoryText, categoryTagCategoryDtoName);
    }
  }
}
