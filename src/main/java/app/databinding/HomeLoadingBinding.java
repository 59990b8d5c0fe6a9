/*
 * Binds a deal list page to a DealListViewModel and shows the shimmer placeholder while the
 * model's LiveData holds TRUE. setPageModel sets bit 2, a LiveData change sets bit 1 through
 * onFieldChange, and invalidateAll sets bit 4. executeBindings reads those bits to decide whether
 * to re-read the LiveData and whether to set up the recycler layout. The LiveData observer
 * occupies local field slot 0, and dirtyFlags is only read or written under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.bindingutils.DecorationType;
import app.bindingutils.RecyclerViewKt;
import app.home.pager.DealListViewModel;
import com.torrorix.hotdeals.R;

public class HomeLoadingBinding extends PageListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    private final ConstraintLayout rootLayout;
    private final ShimmerFrameLayout shimmerLayout;
    private final LinearLayout listContainer;
    private final DealHeaderBinding stateViewA;
    private final DealHeaderBinding stateViewB;
    private final DealHeaderBinding stateViewC;

    // Bits of the bindings that still have to be evaluated; -1 marks all of them.
    private long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Only the refresh layout and the compose view are found by id; slots 0 to 6 come from
        // views tagged for binding, which gives nine slots in all.
        viewIdMap.put(R.id.swipeRefreshLayout, 7);
        viewIdMap.put(R.id.composeView, 8);
    }

    private HomeLoadingBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Local field count 1 reserves the observer slot that updateLiveDataRegistration(0, ...)
        // uses.
        super(bindingComponent, root, 1,
                (ComposeView) bindings[8],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[7]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        shimmerLayout = (ShimmerFrameLayout) bindings[1];
        shimmerLayout.setTag(null);
        listContainer = (LinearLayout) bindings[2];
        listContainer.setTag(null);
        Object tempViewA = bindings[4];
        // Slots 4 to 6 hold included header layouts, each wrapped in a DealHeaderBinding or left
        // null when absent.
        stateViewA = (tempViewA != null) ? DealHeaderBinding.bind((View) tempViewA) : null;
        Object tempViewB = bindings[5];
        stateViewB = (tempViewB != null) ? DealHeaderBinding.bind((View) tempViewB) : null;
        Object tempViewC = bindings[6];
        stateViewC = (tempViewC != null) ? DealHeaderBinding.bind((View) tempViewC) : null;
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onViewModelChanged(MutableLiveData<Boolean> changedLiveData, int propertyId) {
        // Only property id 0 marks bit 1 and returns true; other ids leave the flags untouched.
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPageModel(DealListViewModel newViewModel) {
        this.mPageModel = newViewModel;

        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Copying and clearing under the lock keeps any bits set by another thread during the pass
        // for the next pass.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        final DealListViewModel viewModel = this.mPageModel;
        LiveData<?> viewModelLiveData = null;
        boolean isLoading = false;
        int loadingVisibility = View.GONE;

        // Mask 7 covers bits 1, 2 and 4. On the first pass the flags are 4, so the LiveData is
        // read and registered; if its value is TRUE the shimmer becomes VISIBLE, otherwise GONE.
        if ((dirtyFlagsLocal & 7L) != 0) {
            if (viewModel != null) {
                viewModelLiveData = viewModel.getLiveData();
            }
            updateLiveDataRegistration(0, viewModelLiveData);

            // A missing model, a null value or any non-TRUE value all count as not loading.
            isLoading = Boolean.TRUE.equals(viewModelLiveData != null ? viewModelLiveData.getValue() : null);

            if ((dirtyFlagsLocal & 7L) != 0L) {
                dirtyFlagsLocal |= isLoading ? 16L : 8L;
            }

            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlagsLocal & 7L) != 0) {
            shimmerLayout.setVisibility(loadingVisibility);
        }
        // Only invalidateAll sets bit 4, so a new page model or a loading change updates the
        // shimmer without setting up the recycler layout again.
        if ((dirtyFlagsLocal & 4L) != 0) {
            RecyclerViewKt.setUpLayout(recyclerView, null,
                    DecorationType.MARGIN);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 18 is the only variable accepted; setPageModel then also notifies property 18 and
        // requests a rebind.
        if (18 == variableId) {
            setPageModel((DealListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public HomeLoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
}
