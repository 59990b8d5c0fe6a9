/*
 * Binds the lottery detail screen by pushing a LotteryDto, two LiveData streams from
 * LotteryDetailViewModel and a LotteryDetailActions handler into the views held by
 * LotteryDetailBaseBinding. Each setter and each observed LiveData change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose masks they hit. Click listeners built with BindingClickListener
 * call onClick with a source id, and onClick reads pageState and lottery at click time. Bits: 1
 * winner result changed, 2 winner loading changed, 4 viewModel, 16 pageState, 32 lottery, 64 full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorix.hotdeals.core.model.model.ButtonDto;
import com.torrorix.hotdeals.core.model.model.LotteryDto;
import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.core.model.model.SponsorDto;
import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel;
import com.torrorix.hotdeals.view.DealButton;
import com.torrorix.hotdeals.view.DealEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;
import java.util.Set;

import app.bindingutils.DecorationType;
import app.bindingutils.Orientation;
import app.bindingutils.RecyclerViewKt;
import app.bindingutils.TextViewKt;
import callback.BindingClickListener;
import com.torrorix.hotdeals.core.model.ResponseState;
import app.ui.compose.LotteryDetailActions;
import com.torrorix.hotdeals.R;

public class LotteryDetailBindingImpl2 extends LotteryDetailBaseBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array, slots 14 to 26. The constructor casts
     * those slots and hands them to the base class without clearing a tag on them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held here rather than in the base class. It comes from slot 1 and gets backListener on a
     * full rebind.
     */
    @NonNull
    private final AppCompatImageView backButton;
    /**
     * Each listener is a BindingClickListener carrying a source id that onClick switches on: back
     * 1, join 2, link 3, pdf 4, share 5. They are created once in the constructor and attached in
     * the full-rebind block.
     */
    @NonNull
    private final android.view.View.OnClickListener joinListener;
    @NonNull
    private final android.view.View.OnClickListener shareListener;
    @NonNull
    private final android.view.View.OnClickListener backListener;
    @NonNull
    private final android.view.View.OnClickListener pdfListener;
    @NonNull
    private final android.view.View.OnClickListener linkListener;
    /**
     * Pending-change bits, read and written only inside synchronized(this) blocks.
     */
    private long mDirtyFlags;

    static {
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 15);
        sViewsWithIds.put(R.id.headerLayout, 16);
        sViewsWithIds.put(R.id.contentLayout, 17);
        sViewsWithIds.put(R.id.nestedScrollView, 18);
        sViewsWithIds.put(R.id.guidelineEnd, 19);
        sViewsWithIds.put(R.id.guidelineStart, 20);
        sViewsWithIds.put(R.id.bottomLayout, 21);
        sViewsWithIds.put(R.id.dividerView, 22);
        sViewsWithIds.put(R.id.inputLayout, 23);
        sViewsWithIds.put(R.id.labelText, 24);
        sViewsWithIds.put(R.id.inputEditText, 25);
        sViewsWithIds.put(R.id.inputImage, 26);
    }

    public LotteryDetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the array mapBindings fills, covering slots 0 to 26 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private LotteryDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as localFieldCount, one observer slot for each LiveData registered in
        // executeBindings. The order of the casts must match the base-class constructor's
        // parameters.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[14], (DealButton) bindings[6], (DealButton) bindings[7], (DealButton) bindings[8], (DealButton) bindings[9], (CollapsingToolbarLayout) bindings[15], (CoordinatorLayout) bindings[0], (DealEditText) bindings[25], (Guideline) bindings[20], (Guideline) bindings[19], (AppCompatImageView) bindings[26], (RelativeLayout) bindings[16], (RelativeLayout) bindings[17], (LinearLayout) bindings[21], (LinearLayout) bindings[23], (LinearLayout) bindings[10], (NestedScrollView) bindings[18], (RecyclerView) bindings[4], (RecyclerView) bindings[12], (RecyclerView) bindings[13], (TextView) bindings[24], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[11], (View) bindings[22]);
        // -1 marks every bit, but invalidateAll at the end of the constructor overwrites it with
        // the full-rebind bit 64.
        this.mDirtyFlags = -1L;
        // Clears the tag each bound view carried once mapBindings has used it to locate the view.
        buyButton.setTag((Object) null);
        shareButton.setTag((Object) null);
        favoriteButton.setTag((Object) null);
        reportButton.setTag((Object) null);
        coordinatorLayout.setTag((Object) null);
        footerContainer.setTag((Object) null);
        backButton = (AppCompatImageView) bindings[1];
        backButton.setTag((Object) null);
        recyclerImages.setTag((Object) null);
        relatedList.setTag((Object) null);
        recyclerComments.setTag((Object) null);
        priceText.setTag((Object) null);
        dateText.setTag((Object) null);
        statusText.setTag((Object) null);
        countText.setTag((Object) null);
        // Tags the root view with this binding so the binding can be found from the view.
        this.setRootTag(root);
        this.joinListener = new BindingClickListener(this, 2);
        this.shareListener = new BindingClickListener(this, 5);
        this.backListener = new BindingClickListener(this, 1);
        this.pdfListener = new BindingClickListener(this, 4);
        this.linkListener = new BindingClickListener(this, 3);
        // Schedules the first pass, which runs every block in executeBindings because bit 64 is
        // part of all five masks.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, @NonNull View view) {
        switch (sourceId) {
            case 1:
                // Back (source 1) and join (source 2) need only a non-null pageState; with none
                // set, the click does nothing.
                LotteryDetailActions backActions = this.pageState;
                if (backActions != null) {
                    backActions.onBack();
                }
                break;
            case 2:
                LotteryDetailActions joinActions = this.pageState;
                if (joinActions != null) {
                    joinActions.onJoin();
                }
                break;
            case 3:
                // Link (3) and pdf (4) also need a lottery and its button DTO. Link passes that
                // DTO's deeplink to onWebLink, and pdf passes it to onDeepLink.
                LotteryDetailActions linkActions = this.pageState;
                LotteryDto linkLottery = this.lottery;
                if (linkActions != null && linkLottery != null) {
                    ButtonDto linkButtonDto = linkLottery.getLinkButtonDto();
                    if (linkButtonDto != null) {
                        linkActions.onWebLink(linkButtonDto.getDeeplink());
                    }
                }
                break;
            case 4:
                LotteryDetailActions pdfActions = this.pageState;
                LotteryDto pdfLottery = this.lottery;
                if (pdfActions != null && pdfLottery != null) {
                    ButtonDto pdfButtonDto = pdfLottery.getPdfButtonDto();
                    if (pdfButtonDto != null) {
                        pdfActions.onDeepLink(pdfButtonDto.getDeeplink());
                    }
                }
                break;
            case 5:
                LotteryDetailActions shareActions = this.pageState;
                if (shareActions != null) {
                    shareActions.onShare();
                }
        }

    }

    /**
     * Slot 0 is the winner result and slot 1 the winner loading stream, matching the
     * updateLiveDataRegistration calls in executeBindings. Any other slot returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onFirstLiveDataChanged((MutableLiveData) object, fieldId);
            case 1:
                return this.onSecondLiveDataChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a setter that runs during the pass
        // marks bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LotteryDetailViewModel model = this.viewModel;
        LotteryDto lotteryDto = this.lottery;
        int buyButtonVisibility = 0;
        int reportButtonVisibility = 0;
        // 71 is 64|4|2|1: a full rebind, a new view model or either LiveData change means at least
        // one of the two visibilities must be recomputed.
        if ((dirtyFlags & 71L) != 0L) {
            // 69 is 64|4|1. Registering in slot 0 re-points the observer whenever the view model
            // changes, and a null view model passes null, which drops the old registration.
            if ((dirtyFlags & 69L) != 0L) {
                LiveData winnerResult = null;
                if (model != null) {
                    winnerResult = model.getWinnerResult();
                }

                this.updateLiveDataRegistration(0, winnerResult);
                boolean hasResult;
                if (winnerResult != null) {
                    // The buy button stays GONE (8) until the winner result is a success.
                    hasResult = winnerResult.getValue() instanceof ResponseState.Success;
                } else {
                    hasResult = false;
                }

                dirtyFlags |= hasResult ? 1024L : 512L;
                buyButtonVisibility = hasResult ? 0 : 8;
            }

            // 70 is 64|4|2. reportButton is VISIBLE (0) only when the value is a
            // ResponseState.Loading whose getLoading() is true; any other value, a null value or
            // no view model gives GONE (8).
            if ((dirtyFlags & 70L) != 0L) {
                LiveData winnerLoading = null;
                if (model != null) {
                    winnerLoading = model.getWinnerLoading();
                }

                this.updateLiveDataRegistration(1, winnerLoading);
                boolean isLoaded;
                if (winnerLoading != null) {
                    isLoaded = winnerLoading.getValue() instanceof ResponseState.Loading
                            && ((ResponseState.Loading) winnerLoading.getValue()).getLoading();
                } else {
                    isLoaded = false;
                }

                dirtyFlags |= isLoaded ? 4096L : 2048L;
                reportButtonVisibility = isLoaded ? 0 : 8;
            }
        }

        String linkTitle = null;
        String pdfTitle = null;
        String description = null;
        List<String> images = null;
        Set<SponsorDto> sponsors = null;
        String title = null;
        int linkVisibility = 0;
        int pdfVisibility = 0;
        int footerVisibility = 0;
        // 96 is 64|32, so the lottery fields are re-read only on a full rebind or a new lottery. A
        // null lottery leaves every text null, hides both the link and pdf buttons, and leaves the
        // footer visible.
        if ((dirtyFlags & 96L) != 0L) {
            ButtonDto linkButtonDto = null;
            ButtonDto pdfButtonDto = null;
            if (lotteryDto != null) {
                description = lotteryDto.getDescription();
                images = lotteryDto.getImageList();
                title = lotteryDto.getTitle();
                linkButtonDto = lotteryDto.getLinkButtonDto();
                sponsors = lotteryDto.getSponsorList();
                pdfButtonDto = lotteryDto.getPdfButtonDto();
            }

            boolean hasLink = linkButtonDto != null;
            boolean hasPdf = pdfButtonDto != null;
            dirtyFlags |= hasLink ? 16384L : 8192L;
            dirtyFlags |= hasPdf ? 256L : 128L;

            if (linkButtonDto != null) {
                linkTitle = linkButtonDto.getTitle();
            }

            // noSponsors is true only for a non-null empty set. A null sponsor set counts as not
            // empty, so the footer stays VISIBLE.
            boolean noSponsors = false;
            if (sponsors != null) {
                noSponsors = sponsors.isEmpty();
            }

            dirtyFlags |= noSponsors ? 65536L : 32768L;

            if (pdfButtonDto != null) {
                pdfTitle = pdfButtonDto.getTitle();
            }

            // Example: a lottery with a pdf button, no link button and an empty sponsor set gives
            // linkVisibility 8, pdfVisibility 0 and footerVisibility 8.
            linkVisibility = hasLink ? 0 : 8;
            pdfVisibility = hasPdf ? 0 : 8;
            // The sponsor section is hidden when the lottery has no sponsors
            footerVisibility = noSponsors ? 8 : 0;
        }

        // Under bit 64 alone, listeners, config texts and RecyclerView layouts are applied once
        // per full rebind, so later setLottery calls do not reattach them. shareButton gets the
        // link listener, favoriteButton the pdf listener and reportButton the share listener.
        if ((dirtyFlags & 64L) != 0L) {
            buyButton.setOnClickListener(this.joinListener);
            // The label comes from TextViewKt.setConfigText with the page manager constant and a
            // key, so the lottery has no effect on it.
            TextViewKt.setConfigText(buyButton, PageManager.LOTTERYDETAILPAGEMANAGER, "lotterydetail.title.button.join");
            shareButton.setOnClickListener(this.linkListener);
            favoriteButton.setOnClickListener(this.pdfListener);
            reportButton.setOnClickListener(this.shareListener);
            TextViewKt.setConfigText(reportButton, PageManager.LOTTERYDETAILPAGEMANAGER, "lotterydetail.title.button.share");
            backButton.setOnClickListener(this.backListener);
            // recyclerImages scrolls horizontally with margin decoration; the other two lists pass
            // a null orientation and use dividers.
            RecyclerViewKt.setUpLayout(recyclerImages, Orientation.HORIZONTAL, DecorationType.MARGIN);
            RecyclerViewKt.setUpLayout(relatedList, null, DecorationType.DIVIDER);
            RecyclerViewKt.setUpLayout(recyclerComments, null, DecorationType.DIVIDER);
            TextViewKt.setConfigText(countText, PageManager.LOTTERYDETAILPAGEMANAGER, "lotterydetail.title.sponsorlist");
        }

        // This guard is needed because buyButtonVisibility defaults to 0. Example: a pass with
        // only bit 2 skips the 69 block, and writing here would show the button whatever the
        // result.
        if ((dirtyFlags & 69L) != 0L) {
            buyButton.setVisibility(buyButtonVisibility);
        }

        // priceText receives the description, and both dateText and statusText receive the title.
        if ((dirtyFlags & 96L) != 0L) {
            TextViewBindingAdapter.setText(shareButton, linkTitle);
            shareButton.setVisibility(linkVisibility);
            TextViewBindingAdapter.setText(favoriteButton, pdfTitle);
            favoriteButton.setVisibility(pdfVisibility);
            footerContainer.setVisibility(footerVisibility);
            // recyclerImages is filled from the lottery's image list, and relatedList from its
            // sponsor set.
            RecyclerViewKt.setUpAdapter(recyclerImages, images, R.layout.item_dealdetail_image, null, null, null, null);
            RecyclerViewKt.setUpAdapterFromSet(relatedList, sponsors, R.layout.item_lottertydetail_sponsor, null, null, null, null);
            TextViewBindingAdapter.setText(priceText, description);
            TextViewBindingAdapter.setText(dateText, title);
            TextViewBindingAdapter.setText(statusText, title);
        }

        // Same reason as for the buy button: a pass with only bit 1 leaves reportButtonVisibility
        // at its default 0, so it is written only under mask 70.
        if ((70L & dirtyFlags) != 0L) {
            reportButton.setVisibility(reportButtonVisibility);
        }

    }

    /**
     * Overwrites the pending bits with 64 instead of OR-ing, since 64 alone makes every block run,
     * then asks for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    /**
     * True from any setter that marks a bit or any LiveData change until the next executeBindings
     * clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a variable id to its setter and returns false for ids it does not handle. A value of
     * the wrong type fails the cast with ClassCastException; null passes.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (18 == variableId) {
            this.setViewModel((LotteryDetailViewModel) value);
        } else if (7 == variableId) {
            this.setPageManager((PageManager) value);
        } else if (13 == variableId) {
            this.setPageState((LotteryDetailActions) value);
        } else if (6 == variableId) {
            this.setLottery((LotteryDto) value);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Only fieldId 0 marks bit 1 and reports a change; any other id returns false and leaves the
     * flags alone.
     */
    private boolean onFirstLiveDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
        }

        return changed;
    }

    /**
     * Same rule for the winner loading slot, which marks bit 2.
     */
    private boolean onSecondLiveDataChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        boolean changed = true;
        if (fieldId != 0) {
            changed = false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
        }

        return changed;
    }

    @Override
    public void setViewModel(@Nullable LotteryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Stores the value only: it sets no dirty bit, notifies nothing and requests no rebind.
     */
    public void setPageManager(@Nullable PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public void setPageState(@Nullable LotteryDetailActions pageState) {
        this.pageState = pageState;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLottery(@Nullable LotteryDto lottery) {
        this.lottery = lottery;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }
}
