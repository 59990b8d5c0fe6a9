/*
 * Abstract binding for a deal list page: it exposes a ComposeView, a RecyclerView and its
 * SwipeRefreshLayout, and holds the DealListViewModel behind a getter and an abstract setter.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.pager.DealListViewModel;

public abstract class PageListBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  protected DealListViewModel mPageModel;

  protected PageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Nullable
  public DealListViewModel getPageModel() {
    return mPageModel;
  }

  /**
   * Implementation is left to the subclass, which is where mPageModel gets assigned.
   */
  public abstract void setPageModel(DealListViewModel pageModel);
}
