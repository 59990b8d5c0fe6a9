/*
 * Abstract binding for a category tag row: it exposes the category TextView and the ChipGroup, and
 * holds the CategoryTagModelDto that the subclass reads on rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.CategoryTagModelDto;
import com.google.android.material.chip.ChipGroup;

public abstract class CategoryTagBinding extends ViewDataBinding {
  public final TextView categoryText;

  public final ChipGroup chipGroup;

  protected CategoryTagModelDto mCategoryTag;

  /**
   * Subclasses pass the chip group before the text view, the reverse of the field order.
   */
  protected CategoryTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, TextView categoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.categoryText = categoryText;
  }
}
