/*
 * Binds a UserSession to the profile header. setViewModel marks the view model dirty, and
 * executeBindings reads its user LiveData, observes it in slot 0 and copies the current UserDto's
 * image, name, bio and three counts into the views. Later changes to that LiveData arrive through
 * onFieldChange and onLiveDataChanged, which set the user bit so the next pass repeats the same
 * reads. Button and label captions come from a fixed PageManager constant and are written only on
 * a full invalidation. Bits in mDirtyFlags, changed under this object's lock, pick which groups of
 * views each pass rewrites.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;

import com.torrorix.hotdeals.R;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 13 to 19 are found by view id; the constructor allocates 20 slots, so index 19 is the
     * highest.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.collapsingToolbar, 14);
        sViewsWithIds.put(R.id.profileBackground, 15);
        sViewsWithIds.put(R.id.dealCountLayout, 16);
        sViewsWithIds.put(R.id.followLayout, 17);
        sViewsWithIds.put(R.id.followerLayout, 18);
        sViewsWithIds.put(R.id.ownerLabel, 19);
    }
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;

    public ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as the local field count reserves one observable slot, index 0, which
        // executeBindings uses for viewModel.user.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (com.torrorix.hotdeals.view.DealButton) bindings[10]
            , (com.torrorix.hotdeals.view.DealButton) bindings[11]
            , (com.torrorix.hotdeals.view.DealButton) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            );
        this.editProfileButton.setTag(null);
        this.favsButton.setTag(null);
        this.settingsButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.profileImage.setTag(null);
        // The mboundView names do not follow slot numbers (mboundView1 is slot 4, mboundView10 is
        // slot 5, and so on); use these assignments to tell which view a name refers to.
        this.mboundView1 = (android.widget.TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[5];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[6];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[7];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[8];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[9];
        this.mboundView6.setTag(null);
        this.bioText.setTag(null);
        this.usernameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It is part of mask 0xb, so it rewrites the
                // user-derived views, and it is the only bit that writes the configured captions.
                mDirtyFlags = 0x8L;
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
        // Accepts id 7 for the PageManager and id 16 for the view model; setViewModel announces id
        // 16 through notifyPropertyChanged.
        if (7 == variableId) {
            setPageManager((com.torrorix.hotdeals.core.model.model.PageManager) variable);
        }
        else if (16 == variableId) {
            setViewModel((app.user.UserSession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set, and executeBindings reads
     * PageManager.PROFILEPAGEMANAGER rather than this field.
     */
    public void setPageManager(com.torrorix.hotdeals.core.model.model.PageManager PageManager) {
        this.mPageManager = PageManager;
    }
    public void setViewModel(app.user.UserSession ViewModel) {
        // Stores the view model, sets bit 0x2 and requests a rebind, so the next pass reads the
        // new view model's user.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and holds viewModel.user.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.LiveData<com.torrorix.hotdeals.core.model.model.UserDto>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(androidx.lifecycle.LiveData<com.torrorix.hotdeals.core.model.model.UserDto> ViewModelUser, int fieldId) {
        // fieldId 0 is taken as a change of the LiveData's value: setting 0x1 and returning true
        // makes the base class schedule a rebind, while any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String androidxDatabindingEmptyDataBindingNameFollowerCount = null;
        java.lang.String viewModelUserImage = null;
        java.lang.String androidxDatabindingEmptyDataBindingNameUserFollowCount = null;
        java.lang.String androidxDatabindingEmptyDataBindingNameSharedDealCount = null;
        app.user.UserSession viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.torrorix.hotdeals.core.model.model.UserDto> viewModelUser = null;
        int viewModelUserFollowCount = 0;
        com.torrorix.hotdeals.core.model.model.UserDto userDto = null;
        java.lang.String shortBio = null;
        int viewModelUserSharedDealCount = 0;
        int viewModelUserFollowerCount = 0;
        java.lang.String userName = null;

        // Mask 0xb covers a LiveData update (0x1), a new view model (0x2) and a full invalidation
        // (0x8); each of these requires the user to be read again.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
            // Called even when viewModelUser is null, so switching to a null or different view
            // model replaces what slot 0 observes and the old LiveData no longer triggers
            // onFieldChange.
            updateLiveDataRegistration(0, viewModelUser);


            if (viewModelUser != null) {
                // read viewModel.user.getValue()
                userDto = viewModelUser.getValue();
            }


            // With no view model, no LiveData or no value yet, the counts stay 0 and the strings
            // stay null, so the count views show "0" and the name and bio are cleared.
            if (userDto != null) {
                // read viewModel.user.getValue().followCount
                viewModelUserFollowCount = userDto.getFollowCount();
                // read viewModel.user.getValue().sharedDealCount
                viewModelUserSharedDealCount = userDto.getSharedDealCount();
                // read viewModel.user.getValue().image
                viewModelUserImage = userDto.getImage();
                // read viewModel.user.getValue().followerCount
                viewModelUserFollowerCount = userDto.getFollowerCount();
                // read viewModel.user.getValue().username
                userName = userDto.getUsername();
                // read viewModel.user.getValue().shortBio
                shortBio = userDto.getShortBio();
            }
        // read (viewModel.user.getValue().followCount) + ("")
        androidxDatabindingEmptyDataBindingNameUserFollowCount = (viewModelUserFollowCount) + ("");
        // read (viewModel.user.getValue().sharedDealCount) + ("")
        androidxDatabindingEmptyDataBindingNameSharedDealCount = (viewModelUserSharedDealCount) + ("");
        // read (viewModel.user.getValue().followerCount) + ("")
        androidxDatabindingEmptyDataBindingNameFollowerCount = (viewModelUserFollowerCount) + ("");
        }
        // Runs only on a full invalidation, as in the constructor. The caption keys go through
        // setConfigText with the fixed PageManager.PROFILEPAGEMANAGER, so neither setter refreshes
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            PageManager pageManager = PageManager.PROFILEPAGEMANAGER;

            app.bindingutils.TextViewKt.setConfigText(this.editProfileButton, pageManager, "profile.title.button.edit.profile");
            app.bindingutils.TextViewKt.setConfigText(this.favsButton, pageManager, "profile.title.button.favs");
            app.bindingutils.TextViewKt.setConfigText(this.settingsButton, pageManager, "profile.title.button.settings");
            app.bindingutils.TextViewKt.setConfigText(this.mboundView10, pageManager, "myprofile.title.count.deal");
            app.bindingutils.TextViewKt.setConfigText(this.mboundView4, pageManager, "myprofile.title.count.follower");
            app.bindingutils.TextViewKt.setConfigText(this.mboundView6, pageManager, "myprofile.title.count.follow");
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Resolves the same placeholder drawable twice from profileImage's context, once for
            // each drawable argument of loadImage.
            app.bindingutils.ImageViewKt.loadImage(this.profileImage, viewModelUserImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.profilePlaceholder), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.profilePlaceholder), false, false);
            // Counts are shown as plain decimal strings built by concatenation, so a
            // sharedDealCount of 42 becomes "42". mboundView1 gets the shared-deal count,
            // mboundView11 the follower count and mboundView5 the follow count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingEmptyDataBindingNameSharedDealCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, androidxDatabindingEmptyDataBindingNameFollowerCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingEmptyDataBindingNameUserFollowCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, shortBio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
