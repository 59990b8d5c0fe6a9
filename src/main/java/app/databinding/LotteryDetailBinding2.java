/*
 * Switches a detail screen between a progress bar and its pager, driven by a Boolean LiveData from
 * the view model. setViewModel marks the view model dirty; executeBindings then reads
 * detailLoading, registers it as observed local field 0 and sets both visibilities. Later LiveData
 * changes arrive through onFieldChange, which sets bit 0x1 so the next pass recomputes both
 * visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class LotteryDetailBinding2 extends LotteryDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final ContentLoadingProgressBar progressBar;
    /**
     * Bit 0x1 is the loading LiveData, 0x2 the view model and 0x4 a full refresh. The
     * constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No id lookups are needed: all three views are found through the layout's binding tags,
        // giving slot 0 the root, slot 1 the pager and slot 2 the progress bar.
        sViewsWithIds = null;
    }

    public LotteryDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LotteryDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot used for the observed loading LiveData.
        super(bindingComponent, root, 1
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        progressBar = (ContentLoadingProgressBar) bindings[2];
        progressBar.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 18 sets the view model; other ids return false.
        if (18 == variableId) {
            setViewModel((com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the detailLoading LiveData, is tracked; returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetailLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDetailLoading, int fieldId) {
        // Field id 0 covers a change of the whole LiveData value; any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDetailLoadingGet = false;
        int ViewModelDetailLoadingViewGONEPagerVISIBLEProgressBarVISIBLE = 0;
        LiveData<java.lang.Boolean> viewModelDetailLoading = null;
        com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel viewModel = this.viewModel;
        int ViewModelDetailLoadingViewVISIBLEPagerGONEProgressBarGONE = 0;
        java.lang.Boolean viewModelDetailLoadingGet = null;

        // Any of the three bits triggers a recompute, because the LiveData must be re-read and
        // re-registered after a new view model as well as after a value change.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves detailLoading null, and that null still reaches the
                // registration call below.
                if (viewModel != null) {
                    // read viewModel.detailLoading
                    viewModelDetailLoading = viewModel.getDetailLoading();
                }
                // Passing null drops any earlier observation instead of keeping an old source
                // attached.
                updateLiveDataRegistration(0, viewModelDetailLoading);


                // getValue can return null before the LiveData is first set; safeUnbox below
                // handles that null.
                if (viewModelDetailLoading != null) {
                    // read viewModel.detailLoading.get()
                    viewModelDetailLoadingGet = viewModelDetailLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.detailLoading.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDetailLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDetailLoadingGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelDetailLoadingGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.detailLoading.get()) ? View.GONE : View.VISIBLE
                ViewModelDetailLoadingViewGONEPagerVISIBLEProgressBarVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDetailLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.detailLoading.get()) ? View.VISIBLE : View.GONE
                ViewModelDetailLoadingViewVISIBLEPagerGONEProgressBarGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelDetailLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: when detailLoading holds true, the progress bar becomes VISIBLE and the pager
        // GONE. When it holds false, or null (which safeUnbox turns into false), the result is the
        // reverse.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(ViewModelDetailLoadingViewVISIBLEPagerGONEProgressBarGONE);
            this.pager.setVisibility(ViewModelDetailLoadingViewGONEPagerVISIBLEProgressBarVISIBLE);
        }
    }
}
