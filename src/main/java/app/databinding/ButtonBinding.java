/*
 * Abstract binding for the button layout; it only holds the ButtonDto that the concrete subclass
 * reads when it rebinds the title.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.ButtonDto;

public abstract class ButtonBinding extends ViewDataBinding {
  protected ButtonDto mButton;

  protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
