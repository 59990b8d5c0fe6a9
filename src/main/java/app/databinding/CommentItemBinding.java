/*
 * Abstract binding for a comment row: it exposes two guidelines and four text views, and holds the
 * PageManager and the UserDealCommentDto that the subclass reads when rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.core.model.model.UserDealCommentDto;

public abstract class CommentItemBinding extends ViewDataBinding {
  public final Guideline bottomGuideline;

  public final TextView messageText;

  public final TextView onAirText;

  public final TextView timeText;

  public final TextView titleText;

  public final Guideline topGuideline;

  protected PageManager mPageManager;

  protected UserDealCommentDto mDealComment;

  /**
   * Views arrive in a fixed order: bottom guideline, top guideline, then the time, message, title
   * and on-air text. A subclass that passes them out of order assigns the wrong views.
   */
  protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, Guideline topGuideline, TextView timeText, TextView messageText,
      TextView titleText, TextView onAirText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.topGuideline = topGuideline;
    this.timeText = timeText;
    this.messageText = messageText;
    this.titleText = titleText;
    this.onAirText = onAirText;
  }
}
