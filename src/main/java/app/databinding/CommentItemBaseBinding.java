/*
 * Holds ten views of a comment row as public final fields, set once by the constructor, plus a
 * comment field for the data. Subclasses find the views and implement setComment, which is where
 * the comment reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one deal comment; the subclass binds the comment.
 */
public abstract class CommentItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView usernameText;

  /**
   * After the first three ViewDataBinding arguments, the ten views follow in field order: two
   * icons, three constraint layouts, a row layout and four texts.
   */
  protected CommentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionIcon,
      AppCompatImageView commentIcon,
      ConstraintLayout containerLayout,
      ConstraintLayout innerLayout,
      ConstraintLayout footerLayout,
      LinearLayout rowLayout,
      TextView messageText,
      TextView ratingCountText,
      TextView timeText,
      TextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.commentIcon = commentIcon;
    this.containerLayout = containerLayout;
    this.innerLayout = innerLayout;
    this.footerLayout = footerLayout;
    this.rowLayout = rowLayout;
    this.messageText = messageText;
    this.ratingCountText = ratingCountText;
    this.timeText = timeText;
    this.usernameText = usernameText;
  }

  /**
   * Set by a subclass's setComment and protected so that subclass can read it when binding; null
   * until set.
   */
  protected com.torrorix.hotdeals.core.model.model.CommentDto comment;

  /**
   * Abstract so each subclass decides how the comment is stored and which views it updates.
   */
  public abstract void setComment(com.torrorix.hotdeals.core.model.model.CommentDto comment);
}
