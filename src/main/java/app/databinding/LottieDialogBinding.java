/*
 * Holds the three views of a dialog: an animation view, an action button and a message text. No
 * bindable variables are declared, so code works with these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieDialogBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  /**
   * Runs the base setup, then stores each view exactly as passed in.
   */
  protected LottieDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, Button actionButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }
}
