/*
 * Binds a LotteryJoinResponseDto to a lottery join screen. setJoinResponse stores the response and
 * marks it dirty. executeBindings later copies the response's text fields into four TextViews, and
 * shows or hides rootLayout depending on whether the button list has entries. The views are
 * located once in the constructor through mapBindings, and then a full invalidation forces the
 * first pass. Bits in mDirtyFlags, read and written under this object's lock, tell executeBindings
 * whether anything needs rewriting.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.R;

public class LotteryJoinBindingImpl extends LotteryJoinBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so slots 6 to 16 are filled by looking the
     * views up by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lotteryAnimation, 6);
        sViewsWithIds.put(R.id.lotteryLabelText, 7);
        sViewsWithIds.put(R.id.lotteryInfoLayout, 8);
        sViewsWithIds.put(R.id.lotteryInfoText1, 9);
        sViewsWithIds.put(R.id.lotteryInfoText2, 10);
        sViewsWithIds.put(R.id.lotteryInfoText3, 11);
        sViewsWithIds.put(R.id.lotteryInfoText4, 12);
        sViewsWithIds.put(R.id.lotteryInfoText5, 13);
        sViewsWithIds.put(R.id.lotteryInfoText6, 14);
        sViewsWithIds.put(R.id.lotteryRecyclerView, 15);
        sViewsWithIds.put(R.id.lotteryImage, 16);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public LotteryJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Allocates 17 slots, indexes 0 to 16, matching the highest index used in sViewsWithIds; a
        // smaller count would make the later casts of bindings[16] go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LotteryJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // setTag(null) clears the marker tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.statusText.setTag(null);
        // Associates this binding with the root view, so the binding can be retrieved later from
        // that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with 0x1 it forms the 0x3 mask that
                // executeBindings tests, so this bit alone rewrites every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has taken and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, the same id setJoinResponse announces; any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (9 == variableId) {
            setJoinResponse((com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJoinResponse(com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto JoinResponse) {
        // The field is written before the dirty bit is set, so a pass started by requestRebind
        // reads the new response.
        this.joinResponse = JoinResponse;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding under id 9, then requestRebind schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets bits that survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringExtraRights = null;
        java.util.List<com.torrorix.hotdeals.core.model.model.ButtonDto> buttonListCondJavaUtilListJavaLangI1I0 = null;
        int buttonListCondJavaUtilListJavaLangI8Int00 = 0;
        com.torrorix.hotdeals.core.model.response.LotteryJoinResponseDto joinResponse = this.joinResponse;

        java.lang.String javaLangStringTitle = null;
        java.lang.String javaLangStringDesc = null;
        java.lang.String javaLangStringTitleJavaLangStringDesc = null;

        // Mask 0x3 fires on a new response (0x1) or a full invalidation (0x2). With a null
        // response every string stays null and the list check sees null, so all four texts are
        // cleared and rootLayout is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                if (joinResponse != null) {
                    javaLangStringExtraRights = joinResponse.getExtraRightsTitle();
                    buttonListCondJavaUtilListJavaLangI1I0 = joinResponse.getButtonList();
                    javaLangStringTitle = joinResponse.getTitle();
                    javaLangStringDesc = joinResponse.getDesc2();
                    javaLangStringTitleJavaLangStringDesc = joinResponse.getDesc1();
                }


                // Reduces the list to 1 when it is non-null with at least one entry, otherwise 0;
                // a list of 3 buttons gives 1, while an empty or missing list gives 0.
                buttonListCondJavaUtilListJavaLangI8Int00 = ((buttonListCondJavaUtilListJavaLangI1I0)!=(null)) ? ((((buttonListCondJavaUtilListJavaLangI1I0).size())>(0))?(1):(0)) : (0);
                if((dirtyFlags& 0x3L)!=0) {
                    if(buttonListCondJavaUtilListJavaLangI8Int00 != 0) {
                            // Records the chosen branch as bit 0x8 or 0x4 in the local copy only;
                            // nothing below reads these bits.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                         // Reuses the same int to hold the visibility: 1 becomes View.VISIBLE and
                         // 0 becomes View.GONE, so rootLayout takes no space when there are no
                         // buttons.
                         buttonListCondJavaUtilListJavaLangI8Int00 = ((buttonListCondJavaUtilListJavaLangI8Int00 != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setVisibility(buttonListCondJavaUtilListJavaLangI8Int00);
            // Going by the getters, titleText shows extraRightsTitle, mboundView2 shows desc1,
            // mboundView3 shows desc2 and statusText shows title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, javaLangStringExtraRights);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringTitleJavaLangStringDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, javaLangStringTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): joinResponse
        flag 1 (0x2L): null
        flag 2 (0x4L): joinResponse.buttonList is empty
        flag 3 (0x8L): joinResponse.buttonList is not empty
    flag mapping end*/
}
