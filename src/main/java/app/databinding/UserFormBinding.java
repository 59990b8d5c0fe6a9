/*
 * Holds the views of a form: title, description and price inputs, each inside its own
 * TextInputLayout, plus an error text, two guidelines, a DealButton for submitting and a bindable
 * UserDto. The constructor stores each view, already located, in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserDto;
import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class UserFormBinding extends ViewDataBinding {
  @NonNull
  public final DealButton submitButton;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputEditText priceInput;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final TextInputLayout priceLayout;

  @NonNull
  public final TextView errorText;

  /**
   * UserFormBindingImpl stores this without scheduling a rebind, and nothing shown reads it back.
   */
  @Bindable
  protected UserDto user;

  /**
   * The views must be resolved before this call, because every field is final and cannot be
   * assigned later.
   */
  protected UserFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DealButton submitButton, TextInputEditText titleInput, TextInputEditText descriptionInput,
      TextInputEditText priceInput, Guideline startGuide, Guideline endGuide,
      TextInputLayout titleLayout, TextInputLayout descriptionLayout, TextInputLayout priceLayout,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.priceInput = priceInput;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.titleLayout = titleLayout;
    this.descriptionLayout = descriptionLayout;
    this.priceLayout = priceLayout;
    this.errorText = errorText;
  }
}
