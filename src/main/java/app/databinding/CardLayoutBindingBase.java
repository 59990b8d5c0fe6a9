/*
 * Holds six views of the sheet as public final fields, assigned once by the constructor: a
 * container, icon and label in the center, a container and label on the left, and a label on the
 * right.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the profile image source sheet: avatar, photo and cancel choices.
 */
public abstract class CardLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final View centerContainer;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView centerLabel;

  @NonNull
  public final View leftContainer;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView rightLabel;

  /**
   * Arguments after the first three must come in field order; ViewDataBinding gets only the
   * component, the root and the field count.
   */
  protected CardLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View centerContainer,
      ImageView centerIcon,
      TextView centerLabel,
      View leftContainer,
      TextView leftLabel,
      TextView rightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerContainer = centerContainer;
    this.centerIcon = centerIcon;
    this.centerLabel = centerLabel;
    this.leftContainer = leftContainer;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }
}
