/*
 * Holds the ten views of the feedback form as public final fields. A generated subclass finds the
 * views and passes them to the protected constructor. The constructor hands the root and local
 * field count to ViewDataBinding, then stores each view, so every field is set once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrorix.hotdeals.view.DealButton;

/**
 * Base binding for the feedback form: type spinner, three inputs and the send button.
 */
public abstract class SettingsFormBinding extends ViewDataBinding {
  @NonNull
  public final DealButton actionButton;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextView titleText;

  protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DealButton actionButton,
      TextInputEditText firstInput,
      TextInputLayout firstInputLayout,
      CoordinatorLayout rootCoordinator,
      TextInputEditText secondInput,
      TextInputLayout secondInputLayout,
      AppCompatSpinner spinner,
      TextInputEditText thirdInput,
      TextInputLayout thirdInputLayout,
      TextView titleText) {
    // Java requires the superclass call first. _localFieldCount tells ViewDataBinding how many
    // observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters follow the alphabetical order of the field names. A subclass must pass views
    // in exactly this order, because several share a type and a swapped pair would still compile.
    this.actionButton = actionButton;
    this.firstInput = firstInput;
    this.firstInputLayout = firstInputLayout;
    this.rootCoordinator = rootCoordinator;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.spinner = spinner;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
    this.titleText = titleText;
  }
}
