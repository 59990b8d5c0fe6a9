/*
 * Binds a paged list screen whose tagged views are the recycler view and the empty-state text.
 * Neither the page id nor the page manager drives a view here, because the setters only store
 * their values. executeBindings configures the list and the empty text only when bit 4 is set,
 * which invalidateAll does once from the constructor and again on any later call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindingutils.DecorationType;
import app.bindingutils.RecyclerViewKt;
import app.bindingutils.TextViewKt;

import com.torrorix.hotdeals.core.model.model.PageManager;

import com.torrorix.hotdeals.R;

public class PageListBinding2 extends PageListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PageListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots. Slots 0 to 2 hold the root, the recycler view and the empty
        // text found by binding tag, and slots 3 to 6 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private PageListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order; for example, slot 6 is the
        // compose view but is the first view argument.
        super(bindingComponent, root, 0, (ComposeView) bindings[6], (ImageView) bindings[5], (LinearLayout) bindings[4], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit executeBindings tests, so layout setup and empty-text
            // configuration run only after this call.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 5 sets the page id and id 7 sets the page manager; any other id returns false.
        if (5 == variableId) {
            setPageId((Long) variable);
            return true;
        }
        if (7 != variableId) {
            return false;
        }
        setPageManager((PageManager) variable);
        return true;
    }

    public void setPageId(@Nullable Long pageId) {
        // Only stores the value. No dirty bit is raised, so no rebind follows.
        this.pageId = pageId;
    }

    public void setPageManager(@Nullable PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: right after construction the flags are 4, 4 & 4 is non-zero, and both views are
        // configured. A later pass with the flags at 0 does nothing.
        if ((dirtyFlags & 4) != 0) {
            RecyclerViewKt.setUpLayout(this.recyclerView, null, DecorationType.MARGIN);
            // The empty text is configured from the profile page manager constant and a fixed key,
            // not from the pageManager field.
            TextViewKt.setConfigText(this.emptyText, PageManager.PROFILEPAGEMANAGER, "profile.myshares.title.empty");
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Ids for views that are not bound to data. They fill slots 3 to 6, which the constructor
        // casts to the swipe layout, container, image and compose view.
        sparseIntArray.put(R.id.swipeRefresh, 3);
        sparseIntArray.put(R.id.container, 4);
        sparseIntArray.put(R.id.pageImage, 5);
        sparseIntArray.put(R.id.composeView, 6);
    }
}
