/*
 * Abstract data-binding base for a lottery detail screen. The toolbar, buttons, containers,
 * guidelines, lists and text views are public final fields filled once by the constructor. The
 * lottery, the page actions object and the view model live in protected fields. Their getters read
 * those fields directly, while the matching setters are abstract, so a concrete subclass decides
 * how a new value is stored and how views are refreshed. A page manager is also kept in a
 * protected field, with neither getter nor setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorix.hotdeals.core.model.model.LotteryDto;
import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel;
import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.view.DealEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ui.compose.LotteryDetailActions;

public abstract class LotteryDetailBaseBinding extends ViewDataBinding {


    public final AppBarLayout appBar;

    public final DealButton buyButton;

    public final DealButton shareButton;

    public final DealButton favoriteButton;

    public final DealButton reportButton;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorLayout;


    public final Guideline endGuideline;

    public final AppCompatImageView headerIcon;

    public final RelativeLayout headerContainer;

    public final RelativeLayout priceContainer;

    public final LinearLayout infoContainer;

    public final LinearLayout actionContainer;

    public final LinearLayout footerContainer;


    public final NestedScrollView contentScroll;


    public final View divider;


    /**
     * Returns what the subclass's setLottery last stored; no constructor argument fills this
     * field, so it is null until that setter runs.
     */
    public LotteryDto getLottery() {
        return lottery;
    }

    /**
     * Protected so the concrete setPageState can write it; outside code reads it through
     * getPageState.
     */
    protected LotteryDetailActions pageState;

    protected LotteryDetailViewModel viewModel;

    protected LotteryDto lottery;

    /**
     * Only subclasses can reach this field, since this class declares no accessor for it.
     */
    protected PageManager pageManager;

    public final RecyclerView recyclerImages;

    public final RecyclerView relatedList;

    public final RecyclerView recyclerComments;

    public final TextView titleText;

    public final TextView priceText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView countText;
    public final DealEditText commentInput;
    public final Guideline startGuideline;

    /**
     * Parameter order differs from field declaration order, and many parameters share a type (four
     * DealButtons, three RecyclerViews, five TextViews, two Guidelines), so a subclass that swaps
     * two arguments still compiles but wires the wrong view into a field.
     */
    protected LotteryDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appBar, DealButton buyButton, DealButton shareButton,
                                       DealButton favoriteButton, DealButton reportButton,
                                       CollapsingToolbarLayout collapsingToolbar,
                                       CoordinatorLayout coordinatorLayout,
                                       DealEditText commentInput, Guideline startGuideline,
                                       Guideline endGuideline, AppCompatImageView headerIcon,
                                       RelativeLayout headerContainer, RelativeLayout priceContainer,
                                       LinearLayout infoContainer, LinearLayout actionContainer,
                                       LinearLayout footerContainer, NestedScrollView contentScroll,
                                       RecyclerView recyclerImages, RecyclerView relatedList,
                                       RecyclerView recyclerComments, TextView titleText,
                                       TextView priceText, TextView dateText, TextView statusText,
                                       TextView countText, View divider) {
        // The superclass receives the binding component, root view and observed local field count
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.buyButton = buyButton;
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.reportButton = reportButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.commentInput = commentInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.headerIcon = headerIcon;
        this.headerContainer = headerContainer;
        this.priceContainer = priceContainer;
        this.infoContainer = infoContainer;
        this.actionContainer = actionContainer;
        this.footerContainer = footerContainer;
        this.contentScroll = contentScroll;
        this.recyclerImages = recyclerImages;
        this.relatedList = relatedList;
        this.recyclerComments = recyclerComments;
        this.titleText = titleText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
        this.divider = divider;
    }
    /**
     * Like getLottery, this returns null until setPageState has stored a value.
     */
    public LotteryDetailActions getPageState() {
        return pageState;
    }

    /**
     * Reflects only what setViewModel has stored in the protected field.
     */
    public LotteryDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * getLottery, getPageState and getViewModel return only what these implementations put into
     * the protected fields, so an implementation that skips the assignment leaves those getters
     * returning stale or null values.
     */
    public abstract void setLottery(LotteryDto lottery);
    public abstract void setPageState(LotteryDetailActions pageState);
    public abstract void setViewModel(LotteryDetailViewModel viewModel);

}
