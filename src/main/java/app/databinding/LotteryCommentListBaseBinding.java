/*
 * Abstract data-binding base for a comment list screen, holding a back icon, an empty-state
 * container with its text, a swipe-refresh wrapper and a RecyclerView. Subclasses pass
 * already-inflated views into the constructor, which stores each in a final field so callers reach
 * them without lookups, while two view models and an optional page id sit in protected fields for
 * subclasses to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel;
import com.torrorix.hotdeals.ui.lotteryDetail.comment.LotteryDetailCommentViewModel;

public abstract class LotteryCommentListBaseBinding extends ViewDataBinding {


    public final AppCompatImageView backIcon;

    public final LinearLayout emptyContainer;

    public final RecyclerView commentList;

    public final SwipeRefreshLayout refreshLayout;

    protected LotteryDetailCommentViewModel commentViewModel;

    protected LotteryDetailViewModel viewModel;


    /**
     * May stay null; nothing in this class assigns it, so setting it is left to subclasses.
     */
    @Nullable
    protected Long pageId;


    public final TextView emptyText;

    /**
     * Superclass setup runs first; the five views are then stored once and never reassigned.
     */
    protected LotteryCommentListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            AppCompatImageView backIcon, LinearLayout emptyContainer,
                                            RecyclerView commentList, SwipeRefreshLayout refreshLayout,
                                            TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.emptyContainer = emptyContainer;
        this.commentList = commentList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

}
