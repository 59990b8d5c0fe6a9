/*
 * Abstract data-binding base that holds a category value for subclasses to read and passes
 * construction straight to the binding superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.CategoryDto;

public abstract class CategoryBaseBinding extends ViewDataBinding {
  protected CategoryDto category;

  protected CategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
