/*
 * Shows a UserSettingGroupDto's name as the group title. setGroup stores the group, sets a dirty
 * bit and requests a rebind; executeBindings then reads the name and writes it into titleText. The
 * presenter is stored but no binding here reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class UserSettingGroupBindingImpl extends UserSettingGroupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludesGroup;
    /**
     * Slots 2 to 4 are found by id; slot 4 holds the view with id settingRecyclerView, which is
     * passed up as recyclerView.
     */
    private static final SparseIntArray sViewsWithIdsGroup;
    static {
        sIncludesGroup = null;
        sViewsWithIdsGroup = new SparseIntArray();
        sViewsWithIdsGroup.put(R.id.startGuideline, 2);
        sViewsWithIdsGroup.put(R.id.endGuideline, 3);
        sViewsWithIdsGroup.put(R.id.settingRecyclerView, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserSettingGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, titleText at 1, then the two guidelines and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludesGroup, sViewsWithIdsGroup));
    }
    private UserSettingGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it shares mask 0x6 with the group bit 0x2, so
                // it also rewrites the title.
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
        // Id 11 sets the group and id 18 the presenter; anything else is reported as not handled.
        if (11 == variableId) {
            setGroup((com.torrorix.hotdeals.core.model.model.UserSettingGroupDto) variable);
        }
        else if (18 == variableId) {
            setPresenter((app.home.pager.DealListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(com.torrorix.hotdeals.core.model.model.UserSettingGroupDto Group) {
        this.mGroup = Group;
        synchronized(this) {
            // Bit 0x2 marks the group; the notifyPropertyChanged call below uses the same id 11
            // that setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPresenter(app.home.pager.DealListViewModel Presenter) {
        // Only stores the reference; without a dirty bit, setting the presenter alone never
        // triggers executeBindings.
        this.mPresenter = Presenter;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.torrorix.hotdeals.core.model.model.UserSettingGroupDto group = mGroup;
        java.lang.String androidxDatabindingEmptyDataBindingNameGroupGroup = null;

        // A null group leaves the name null, which clears titleText; after setGroup(null) the
        // title shows nothing.
        if ((dirtyFlags & 0x6L) != 0) {
            if (group != null) {
                // read group.name
                androidxDatabindingEmptyDataBindingNameGroupGroup = group.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingEmptyDataBindingNameGroupGroup);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): group
        flag 2 (0x4L): null
    flag mapping end*/
}
