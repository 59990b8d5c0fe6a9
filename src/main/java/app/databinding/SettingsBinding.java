/*
 * Abstract binding for the user settings screen. It holds thirteen views: the app bar and toolbar,
 * a title, two guidelines, name, email and phone inputs with their layouts, and a DealButton. It
 * also holds the UserDto and the UserSettingsViewModel for the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserDto;
import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final DealButton button;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final Guideline endGuideline;

  public final CoordinatorLayout coordinator;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  public final Guideline startGuideline;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  /**
   * Both variables are protected and have no accessors in this class.
   */
  protected UserDto mUser;

  protected UserSettingsViewModel mViewModel;

  /**
   * The parameter order differs from the field order: appBar, button, coordinator, the email, name
   * and phone inputs, the start and end guidelines, the name, email and phone layouts, title, then
   * toolbar. Callers must follow it exactly, or views are assigned to the wrong fields.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DealButton button, CoordinatorLayout coordinator,
      TextInputEditText emailInput, TextInputEditText nameInput, TextInputEditText phoneInput,
      Guideline startGuideline, Guideline endGuideline, TextInputLayout nameLayout,
      TextInputLayout emailLayout, TextInputLayout phoneLayout, TextView titleText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.button = button;
    this.coordinator = coordinator;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
