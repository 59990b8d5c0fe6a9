/*
 * Binds a user model to a profile layout: username, short bio, avatar image, and which of the
 * follow and following buttons is shown. setUser sets bit 0x2 and schedules a rebind;
 * executeBindings reads the user's fields once, derives the visibilities and writes all
 * user-driven views together. The two button titles come from a config lookup that runs only on a
 * full refresh, so they are written after construction or after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingutils.ImageViewKt;
import app.bindingutils.TextViewKt;

import com.torrorix.hotdeals.R;

public class ProfileBinding extends ProfileBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final TextView usernameText;
    private final TextView bioText;
    /**
     * Bit 0x2 is the user and 0x4 a full refresh. setPageManager sets no bit, so changing the page
     * manager triggers no rebind.
     */
    private long mDirtyFlygs = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guidelines and the extra layout are found by id, in slots 6 to 8. The views
        // with expressions sit in slots 1 to 5 through the layout's binding tags, with slot 0
        // being the root.
        sViewsWithIds.put(R.id.start_guideline, 6);
        sViewsWithIds.put(R.id.end_guideline, 7);
        sViewsWithIds.put(R.id.extraLayout, 8);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so followButton takes slot 3 and
        // followingButton takes slot 2.
        super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
        );
        this.followButton.setTag(null);
        this.followingButton.setTag(null);
        this.avatar.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        // The username and bio text views are private to this class and are written only by
        // executeBindings.
        this.usernameText = (TextView) bindings[4];
        this.usernameText.setTag(null);
        this.bioText = (TextView) bindings[5];
        this.bioText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlygs = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlygs != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 stores the page manager and id 14 the user; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPageManager((com.torrorix.hotdeals.core.model.model.PageManager) variable);
        }
        else if (14 == variableId) {
            setUser((com.torrorix.hotdeals.core.model.model.UserDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageManager(com.torrorix.hotdeals.core.model.model.PageManager PageManager) {
        this.mPageManager = PageManager;
    }

    public void setUser(com.torrorix.hotdeals.core.model.model.UserDto User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlygs |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlygs = 0;
        int userFollowingViewGONEFollowButtonVISIBLE = 0;
        java.lang.String userUsername = null;
        com.torrorix.hotdeals.core.model.model.UserDto user = mUser;
        boolean userFollowing = false;
        java.lang.String userShortBio = null;
        java.lang.String userImage = null;
        int userShortBioLength = 0;
        int bioTextVisibility = 0;
        int userFollowingViewVISIBLEFollowButtonGONE = 0;
        synchronized(this) {
            dirtyFlygs = mDirtyFlygs;
            mDirtyFlygs = 0;
        }


        // Mask 0x6 means both a new user and a full refresh recompute every user-driven value.
        // With a null user, every string stays null and following stays false, so the follow
        // button shows.
        if ((dirtyFlygs & 0x6L) != 0) {



                if (user != null) {
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.shortBio
                    userShortBio = user.getShortBio();
                    // read user.image
                    userImage = user.getImage();
                    // read user.following
                    userFollowing = user.getFollowing();
                }
            if((dirtyFlygs & 0x6L) != 0) {
                if(userFollowing) {
                        dirtyFlygs |= 0x10L;
                        dirtyFlygs |= 0x40L;
                }
                else {
                        dirtyFlygs |= 0x8L;
                        dirtyFlygs |= 0x20L;
                }
            }


                // A null short bio keeps the length at 0, so the bio view is hidden rather than an
                // exception being thrown.
                if (userShortBio != null) {
                    // read user.shortBio.length()
                    userShortBioLength = userShortBio.length();
                }
                // read user.following ? View.GONE : View.VISIBLE
                userFollowingViewGONEFollowButtonVISIBLE = ((userFollowing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read user.following ? View.VISIBLE : View.GONE
                userFollowingViewVISIBLEFollowButtonGONE = ((userFollowing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if((dirtyFlygs & 0x6L) != 0) {
                if(userShortBioLength > 0) {
                        dirtyFlygs |= 0x100L;
                }
                else {
                        dirtyFlygs |= 0x80L;
                }
            }

                // read user.shortBio.length() > 0 ? View.VISIBLE : View.GONE
                bioTextVisibility = ((userShortBioLength > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: following set to true hides followButton and shows followingButton. A short bio
        // of "Hi" has length 2, so bioText is VISIBLE, while a null or empty bio hides it.
        if ((dirtyFlygs & 0x6L) != 0) {

            this.followButton.setVisibility(userFollowingViewGONEFollowButtonVISIBLE);
            this.followingButton.setVisibility(userFollowingViewVISIBLEFollowButtonGONE);
            // The same drawable resource, resolved from the avatar's context, is passed as both
            // drawable arguments; a null image value is passed through to loadImage unchanged.
            ImageViewKt.loadImage(this.avatar, userImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.common_google_signin_btn_icon_dark_focused), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.common_google_signin_btn_icon_dark_focused), false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, userUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, userShortBio);
            this.bioText.setVisibility(bioTextVisibility);
        }
        // Only bit 0x4 reaches this branch, so a later setUser never rewrites the titles. The
        // titles are looked up by these keys from the profile page manager constant.
        if ((dirtyFlygs & 0x4L) != 0) {

            TextViewKt.setConfigText(this.followButton, com.torrorix.hotdeals.core.model.model.PageManager.PROFILEPAGEMANAGER, "profile.button.title.follow");
            TextViewKt.setConfigText(this.followingButton, com.torrorix.hotdeals.core.model.model.PageManager.PROFILEPAGEMANAGER, "profile.button.title.following");
        }
    }
}
