/*
 * Keeps the four views of the layout as public final fields, set once in the constructor from
 * views a subclass has already found; the root and the rebinding work stay with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.torrorix.hotdeals.view.DealButton;

/**
 * Base binding for the non-login prompt: a description, two buttons and a dismiss area.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView countView;

  @NonNull
  public final View divider;

  @NonNull
  public final DealButton likeButton;

  @NonNull
  public final DealButton shareButton;

  /**
   * The views follow the three ViewDataBinding arguments in field order, which
   * ActionButtonsBindingImpl matches with its slots 1 to 4.
   */
  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countView,
      View divider,
      DealButton likeButton,
      DealButton shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.divider = divider;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
  }
}
