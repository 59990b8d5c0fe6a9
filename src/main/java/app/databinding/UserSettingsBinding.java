/*
 * Abstract binding for a user settings screen. It holds the screen's toolbar, images, text inputs
 * with their layouts, buttons and guidelines as final fields, plus a UserDto and a
 * UserSettingsViewModel variable. The constructor only stores the view references it is given.
 * getUser returns whatever the subclass last stored through its setUser implementation, which may
 * be null.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.UserDto;
import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class UserSettingsBinding extends ViewDataBinding {

  /**
   * Read by getUser and written only by a subclass's setUser, so any rebind after a new user comes
   * from that implementation.
   */
  protected UserDto mUser;

  protected UserSettingsViewModel mViewModel;

  public final com.google.android.material.appbar.AppBarLayout appBar;

  public final com.torrorix.hotdeals.view.DealButton firstButton;

  /**
   * The four inputs and four TextInputLayouts are passed as separate arguments; their names are
   * the only link this class keeps between each input and its layout.
   */
  public final  com.google.android.material.textfield.TextInputEditText bioInput;

  public final  com.google.android.material.textfield.TextInputEditText emailInput;

  public final  com.google.android.material.textfield.TextInputEditText nameInput;

  public final  com.google.android.material.textfield.TextInputEditText phoneInput;

  public final androidx.constraintlayout.widget.Guideline startGuideline;

  public final com.torrorix.hotdeals.view.DealButton secondButton;

  public final androidx.constraintlayout.widget.Guideline endGuideline;

  public final com.torrorix.hotdeals.view.DealButton thirdButton;

  public final ShapeableImageView avatarImage;

  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  /** Sends the e-mail verification; shown while the address is unverified. */
  public final DealButton buttonSendVerifyEmailaddressEmail;

  public final com.google.android.material.textfield.TextInputLayout bioLayout;

  public final ShapeableImageView coverImage;

  public final com.google.android.material.textfield.TextInputLayout emailLayout;

  public final androidx.appcompat.widget.AppCompatImageView cameraIcon;

  public final com.google.android.material.textfield.TextInputLayout nameLayout;

  public final com.google.android.material.textfield.TextInputLayout phoneLayout;

  /**
   * Assigned from its own constructor argument, independently of the root view given to the base
   * constructor.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Several parameters share a type: four DealButtons counting buttonSendVerifyEmailaddressEmail,
   * four TextInputEditTexts, four TextInputLayouts, two Guidelines and two ShapeableImageViews.
   * Swapped arguments therefore compile but bind the wrong views, so callers must follow this
   * exact order.
   */
  protected UserSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DealButton firstButton, DealButton secondButton, DealButton thirdButton,
      ConstraintLayout rootLayout, CoordinatorLayout coordinatorLayout,
      TextInputEditText nameInput, TextInputEditText bioInput, TextInputEditText emailInput,
      TextInputEditText phoneInput, Guideline startGuideline, Guideline endGuideline,
      ShapeableImageView avatarImage, AppCompatImageView cameraIcon, ShapeableImageView coverImage,
      TextInputLayout nameLayout, TextInputLayout bioLayout, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, MaterialToolbar toolbar,
      DealButton buttonSendVerifyEmailaddressEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    // The verification button is the last parameter but is assigned first. All fields are final
    // and set before the constructor returns, so the order of these assignments has no effect.
    this.buttonSendVerifyEmailaddressEmail = buttonSendVerifyEmailaddressEmail;
    this.appBar = appBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.nameInput = nameInput;
    this.bioInput = bioInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.avatarImage = avatarImage;
    this.cameraIcon = cameraIcon;
    this.coverImage = coverImage;
    this.nameLayout = nameLayout;
    this.bioLayout = bioLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the stored user, or null when none has been set.
   */
  @Nullable
  public UserDto getUser() {
    return mUser;
  }

  public abstract void setUser(UserDto user);
}
