/*
 * Abstract base for a comment-list screen binding: it holds five required views, set once in the
 * constructor, and three variable fields that a subclass's setters fill. The constructor's
 * parameter order differs from the field order, so subclasses must pass views as headerImage,
 * emptyContainer, commentsList, refreshLayout, emptyText.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.ui.myProfile.bottom.myComments.MyCommentsViewModel;

public abstract class MyCommentsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected Long pageNumber;

  protected PageManager pageManager;

  protected MyCommentsViewModel viewModel;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass tracks; the
   * comment-list binding passes 0.
   */
  protected MyCommentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage_, LinearLayout emptyContainer_, RecyclerView commentsList_,
      SwipeRefreshLayout refreshLayout_, TextView emptyText_) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage_;
    this.emptyContainer = emptyContainer_;
    this.commentsList = commentsList_;
    this.refreshLayout = refreshLayout_;
    this.emptyText = emptyText_;
  }
}
