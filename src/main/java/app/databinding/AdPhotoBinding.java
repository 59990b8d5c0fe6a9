/*
 * Binds a layout that holds a photo view and an ad view, with no variables and no observed data.
 * The public constructor maps the views, the private one hands them to AdPhotoBaseBinding and
 * schedules a first pass, and executeBindings only clears the dirty flags because no view depends
 * on any value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;

import com.torrorix.hotdeals.R;

public class AdPhotoBinding extends AdPhotoBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    private final ConstraintLayout rootLayout;
    // Bits of the bindings that still have to be evaluated; -1 marks all of them.
    private long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // Ties each view id to its slot in the array mapBindings returns. Slot 0 is the root
        // layout, which is found through its layout tag rather than by id, so the array needs
        // three slots.
        viewIdMap.put(R.id.photoView, 1);
        viewIdMap.put(R.id.photoAdView, 2);
    }

    private AdPhotoBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (AdView) bindings[2]
                , (PhotoView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public AdPhotoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
}
