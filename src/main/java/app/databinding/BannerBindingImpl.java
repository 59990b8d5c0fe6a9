/*
 * Looks up the views once with mapBindings, passes them to BannerBinding, and keeps one dirty flag
 * so the rebind cycle still completes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;
import com.torrorix.hotdeals.view.story.FixedViewPager;

/**
 * This layout has no binding expressions; it only resolves the root, the pager, the close arrow
 * and the page indicator.
 */
public class BannerBindingImpl extends BannerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // Id-to-slot map; slot 0 is the root, so the three child views take slots 1 to 3.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.viewPagerImages, 1);
        viewIdMap.put(R.id.imageViewClose, 2);
        viewIdMap.put(R.id.pageIndicator, 3);
    }

    private BannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (FixedViewPager) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]);
        // bannerRoot is the root here, so its plain tag is cleared; setRootTag then stores this
        // binding on the root, where DataBindingUtil.getBinding finds it.
        bannerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public BannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 is the root, then the pager, the close arrow and the page indicator.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flag is what makes hasPendingBindings turn false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pending rebind; requestRebind schedules executeBindings.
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
        // Accepts every id without storing anything, since there is nothing to store.
        return true;
    }
}
