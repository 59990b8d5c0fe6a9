/*
 * Declares the profile views shared by subclasses (follow and following buttons, two guidelines,
 * an avatar and an extra layout) plus the page manager and user variables. Subclasses assign the
 * final fields once and decide which variable changes reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.core.model.model.UserDto;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final Button followButton;
    public final Button followingButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ShapeableImageView avatar;
    public final LinearLayout extraLayout;


    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button followButton
        , Button followingButton
        , Guideline startGuideline
        , Guideline endGuideline
        , ShapeableImageView avatar
        , LinearLayout extraLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.followButton = followButton;
        this.followingButton = followingButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.avatar = avatar;
        this.extraLayout = extraLayout;
    }

    /**
     * Filled by subclass setters. In ProfileBinding, mUser drives the bound views, while
     * mPageManager is only stored.
     */
    protected PageManager mPageManager;
    protected UserDto mUser;

}
