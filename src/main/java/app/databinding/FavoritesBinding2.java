/*
 * Binds the favorites screen to a FavoritesViewModel. setViewModel, a change in the model's result
 * LiveData, or invalidateAll each set a bit in dirtyFlags and ask for a rebind. executeBindings
 * then reads the LiveData to switch between the shimmer placeholder and the refresh layout, and on
 * a full pass it also configures the list and the title texts. The flags are only touched under
 * the object's lock, and the LiveData observer sits in local field slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.ui.favorites.FavoritesViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import app.bindingutils.DecorationType;
import app.bindingutils.RecyclerViewKt;
import app.bindingutils.TextViewKt;
import com.torrorix.hotdeals.R;

public class FavoritesBinding2 extends FavoritesBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    private final ShimmerFrameLayout shimmerLayout;
    private final LinearLayout containerLayout;
    private final DealHeaderBinding extraViewA;
    private final DealHeaderBinding extraViewB;
    private final DealHeaderBinding extraViewC;
    // Bits of the bindings that still have to be evaluated; -1 marks all of them.
    private long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Slots 10 to 15 are found by view id, and slots 0 to 9 come from views tagged for binding
        // in the layout, which is why mapBindings is asked for 16 slots.
        viewIdMap.put(R.id.appBar, 10);
        viewIdMap.put(R.id.collapsingToolbar, 11);
        viewIdMap.put(R.id.favoritesAdView, 12);
        viewIdMap.put(R.id.favoritesLayout, 13);
        viewIdMap.put(R.id.favoritesImage, 14);
        viewIdMap.put(R.id.favoritesGroup, 15);
    }

    private FavoritesBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Local field count 1 reserves the one observer slot used for the result LiveData.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[10]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
                , (CoordinatorLayout) bindings[0]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[13]
                , (RecyclerView) bindings[6]
                , (SwipeRefreshLayout) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (com.google.android.gms.ads.AdView) bindings[12]
        );
        coordinator.setTag(null);
        shimmerLayout = (ShimmerFrameLayout) bindings[2];
        shimmerLayout.setTag(null);
        containerLayout = (LinearLayout) bindings[3];
        containerLayout.setTag(null);
        Object tempViewA = bindings[7];
        // Slots 7 to 9 hold included header layouts; each is wrapped in its own DealHeaderBinding,
        // or left null when the view is absent.
        extraViewA = (tempViewA != null) ? DealHeaderBinding.bind((View) tempViewA) : null;
        Object tempViewB = bindings[8];
        extraViewB = (tempViewB != null) ? DealHeaderBinding.bind((View) tempViewB) : null;
        Object tempViewC = bindings[9];
        extraViewC = (tempViewC != null) ? DealHeaderBinding.bind((View) tempViewC) : null;
        group.setTag(null);
        refreshLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onViewModelChanged(MutableLiveData<Boolean> changedLiveData, int propertyId) {
        // Only property id 0 from the LiveData marks bit 1 and returns true; any other id leaves
        // the flags unchanged and returns false.
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setPageManager(PageManager newPageManager) {
        this.mPageManager = newPageManager;
    }

    public void setViewModel(FavoritesViewModel newViewModel) {
        this.mViewModel = newViewModel;

        synchronized (this) {
            // Bit 2 makes the next pass re-read the LiveData from the new model.
            // notifyPropertyChanged(18) uses the same id that setVariable maps to the view model.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Flags are copied and cleared under the lock, so a setter running during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }

        final FavoritesViewModel viewModel = this.mViewModel;
        LiveData<?> viewModelLiveData = null;
        boolean isLoading = false;
        int loadingVisibility = View.GONE;
        int inverseVisibility = View.VISIBLE;

        // Mask 11 covers bits 1, 2 and 8. After invalidateAll the flags are 8, so the LiveData is
        // read and both blocks below run. A later LiveData change sets only bit 1, so visibility
        // updates but the mask-8 setup is skipped.
        if ((dirtyFlagsLocal & 11) != 0) {
            if (viewModel != null) {
                viewModelLiveData = viewModel.getResultLiveData();
            }
            updateLiveDataRegistration(0, viewModelLiveData);

            // A null view model, a null value or any non-TRUE value all count as not loading,
            // which gives a hidden shimmer and a visible refresh layout.
            isLoading = Boolean.TRUE.equals(viewModelLiveData != null ? viewModelLiveData.getValue() : null);

            if ((dirtyFlagsLocal & 11L) != 0L) {
                dirtyFlagsLocal |= isLoading ? 160L : 80L;
            }

            loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            inverseVisibility = isLoading ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlagsLocal & 11) != 0) {
            shimmerLayout.setVisibility(loadingVisibility);
            refreshLayout.setVisibility(inverseVisibility);
        }
        // Bit 8 is set only by invalidateAll, so the list layout and the texts are configured on
        // the first pass or on a full invalidation, not on each loading change.
        if ((dirtyFlagsLocal & 8) != 0) {
            RecyclerViewKt.setUpLayout(recyclerView, null,
                    DecorationType.MARGIN);
            TextViewKt.setConfigText(titleText,
                    PageManager.FAVORITESPAGEMANAGER, "favorites.title.main");
            TextViewKt.setConfigText(subtitleText,
                    PageManager.FAVORITESPAGEMANAGER, "favorites.title.emptylist");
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
            dirtyFlags = 8L;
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
        if (18 == variableId) {
            // Only ids 18 and 7 are accepted; any other id returns false.
            setViewModel((FavoritesViewModel) variable);
        } else if (7 == variableId) {
            setPageManager((PageManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public FavoritesBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
}
