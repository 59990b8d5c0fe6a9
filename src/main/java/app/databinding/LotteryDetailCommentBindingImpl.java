/*
 * Shows or hides an empty-state container and a progress bar on the lottery comment list screen,
 * driven by two LiveData streams. The comment view model supplies the submit result and the detail
 * view model supplies the detail result. Each is registered to its own local field slot, so a
 * value change marks a dirty bit and triggers a rebind. Bits: 1 submit result changed, 2 detail
 * result changed, 4 commentViewModel, 16 viewModel, 32 full rebind. executeBindings clears them
 * and rewrites only the affected visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import com.torrorix.hotdeals.core.model.ResponseState;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel;
import com.torrorix.hotdeals.ui.lotteryDetail.comment.LotteryDetailCommentViewModel;

import com.torrorix.hotdeals.R;

public class LotteryDetailCommentBindingImpl extends LotteryCommentListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * constraintRoot comes from slot 0 and progressBar from slot 2; both are held here rather than
     * in the base class.
     */
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final ContentLoadingProgressBar progressBar;
    private long mDirtyFlags;

    static {
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id. The constructor passes them to the base class and clears
        // no tag on them.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.emptyImage, 5);
        sViewsWithIds.put(R.id.emptyText, 6);
    }

    public LotteryDetailCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LotteryDetailCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives one observer slot to each result LiveData. The order of the
        // casts must match the base-class constructor's parameters.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[5], (LinearLayout) bindings[1], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        emptyContainer.setTag((Object) null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag((Object) null);
        this.progressBar = (ContentLoadingProgressBar) bindings[2];
        this.progressBar.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the initial -1 with 32, which sits in both masks, so the first pass runs both
        // blocks.
        this.invalidateAll();
    }

    /**
     * Slot 0 is the submit result and slot 1 the detail result, as registered in executeBindings;
     * any other slot returns false.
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
        // Snapshots and clears the bits under the lock, so a change that arrives during the pass
        // marks bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LotteryDetailCommentViewModel commentModel = this.commentViewModel;
        LotteryDetailViewModel detailModel = this.viewModel;
        int emptyVisibility = 0;
        int progressVisibility = 0;
        // 37 is 32|4|1: a full rebind, a new comment view model or a change in the submit result.
        long submitFlags = dirtyFlags & 37L;
        if (submitFlags != 0L) {
            LiveData submitResult = null;
            if (commentModel != null) {
                submitResult = commentModel.getSubmitResult();
            }

            // Re-points slot 0 to the current LiveData; a null comment view model passes null and
            // stops observing the old one.
            this.updateLiveDataRegistration(0, submitResult);
            boolean showEmpty;
            if (submitResult != null) {
                // A null LiveData or a null value leaves emptyContainer GONE (8). It shows only
                // when the submit result is a success.
                showEmpty = submitResult.getValue() instanceof ResponseState.Success;
            } else {
                showEmpty = false;
            }

            dirtyFlags |= showEmpty ? 128L : 64L;
            emptyVisibility = showEmpty ? 0 : 8;
        }

        // 50 is 2|16|32. The progress bar is VISIBLE only while the detail result is loading. A null
        // view model unregisters field 1 and hides the bar.
        long detailFlags = dirtyFlags & 50L;
        if (detailFlags != 0L) {
            LiveData detailResult = null;
            if (detailModel != null) {
                detailResult = detailModel.getDetailResult();
            }

            this.updateLiveDataRegistration(1, detailResult);
            boolean showProgress;
            if (detailResult != null) {
                showProgress = detailResult.getValue() instanceof ResponseState.Loading
                        && ((ResponseState.Loading) detailResult.getValue()).getLoading();
            } else {
                showProgress = false;
            }

            // Example: a detail value of Loading whose getLoading() is false gives showProgress
            // false, so the bar is GONE (8).
            if (showProgress) {
                dirtyFlags |= 512L;
            } else {
                dirtyFlags |= 256L;
            }

            if (showProgress) {
                progressVisibility = 0;
            } else {
                progressVisibility = 8;
            }
        }

        // The guards repeat the masks so each view is written only when its value was computed in
        // this pass; otherwise the default 0 would make it visible.
        if ((dirtyFlags & 37L) != 0L) {
            emptyContainer.setVisibility(emptyVisibility);
        }

        if ((dirtyFlags & 50L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }

    }

    /**
     * Overwrites the pending bits with 32, which covers both blocks, then requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ids it does not handle return false and leave the binding unchanged. Id 5 casts to Long, so
     * a value of another type fails with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (2 == variableId) {
            this.setCommentViewModel((LotteryDetailCommentViewModel) value);
        } else if (5 == variableId) {
            this.setSelectedId((Long) value);
        } else if (18 == variableId) {
            this.setViewModel((LotteryDetailViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Only fieldId 0 sets bit 1 and reports a change; any other id returns false.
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
     * Same rule for the detail result slot, which sets bit 2.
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

    /**
     * Bit 4 reruns the submit block and re-registers slot 0 on the new model's submit result.
     */
    public void setCommentViewModel(@Nullable LotteryDetailCommentViewModel commentViewModel) {
        this.commentViewModel = commentViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Stores pageId only: it sets no dirty bit, sends no notification and requests no rebind.
     */
    public void setSelectedId(@Nullable Long pageId) {
        this.pageId = pageId;
    }

    /**
     * Bit 16 reruns the progress block and re-registers slot 1 on the new model's detail result.
     */
    public void setViewModel(@Nullable LotteryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }
}
