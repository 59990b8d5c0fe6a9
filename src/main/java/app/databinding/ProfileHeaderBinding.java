/*
 * Abstract binding for a profile header that holds the header's views as final fields, plus two
 * bound variables, a PageManager and a UserSession, which a subclass fills in. The constructor
 * only stores references; all reading of the variables and writing to the views happens in the
 * subclass's executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.user.UserSession;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setPageManager.
   */
  protected PageManager mPageManager;

  /**
   * Source of the user LiveData whose value fills the counts, name, bio and image.
   */
  protected UserSession mViewModel;

  public final com.google.android.material.appbar.AppBarLayout appBar;

  public final com.torrorix.hotdeals.view.DealButton editProfileButton;

  public final com.torrorix.hotdeals.view.DealButton favsButton;

  /**
   * Passed slot 0 by the subclass, so this is the layout's root view.
   */
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  public final android.widget.ImageView backgroundImage;

  public final android.widget.TextView bioText;

  public final LinearLayout dealCountLayout;

  public final LinearLayout followerLayout;

  public final LinearLayout followLayout;

  public final android.widget.TextView ownerLabel;

  public final android.widget.TextView usernameText;

  public final ShapeableImageView profileImage;

  public final com.torrorix.hotdeals.view.DealButton settingsButton;

  public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;

  /**
   * Several parameters share a type (three DealButtons, three LinearLayouts, three TextViews), so
   * a caller that swaps two of them still compiles but binds the wrong views; arguments must
   * follow this signature's order.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, DealButton editProfileButton, DealButton favsButton,
      DealButton settingsButton, CollapsingToolbarLayout toolbarLayout,
      CoordinatorLayout coordinatorLayout, ShapeableImageView profileImage,
      ImageView backgroundImage, LinearLayout dealCountLayout, LinearLayout followerLayout,
      LinearLayout followLayout, TextView bioText, TextView ownerLabel, TextView usernameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.editProfileButton = editProfileButton;
    this.favsButton = favsButton;
    this.settingsButton = settingsButton;
    this.toolbarLayout = toolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.profileImage = profileImage;
    this.backgroundImage = backgroundImage;
    this.dealCountLayout = dealCountLayout;
    this.followerLayout = followerLayout;
    this.followLayout = followLayout;
    this.bioText = bioText;
    this.ownerLabel = ownerLabel;
    this.usernameText = usernameText;
  }
}
