/*
 * Holds direct references to the views of a deal card, together with the three bindable values the
 * card is bound with: a DealDto, a list position and a DealListViewModel. A subclass locates every
 * view and hands it to the constructor, which stores each one in a public final field, so callers
 * can reach any view without a lookup. Subclasses decide what setting the deal or the position
 * does. Only the deal has a getter here, and it returns whatever value was last stored in the
 * protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.pager.DealListViewModel;

import com.torrorix.hotdeals.core.model.model.DealDto;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class DealBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView likeButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final MaterialCardView dealCard;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout ribbonLayout;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final AppCompatImageView favoriteIcon;

  @NonNull
  public final AppCompatImageView ratingIcon;

  @NonNull
  public final LinearLayoutCompat tagContainer;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView createdDateText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView favoriteCountText;

  @NonNull
  public final TextView dealIdText;

  @NonNull
  public final TextView ratingCountText;

  @NonNull
  public final TextView ribbonText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ShapeableImageView dealImage;

  /**
   * Last deal passed to setDeal. getDeal returns it, and DealBindingImpl reads it when it
   * refreshes the views. It stays null until a deal is set.
   */
  @Bindable
  protected DealDto deal;

  /**
   * List position. DealBindingImpl's setter only stores it, and no getter is declared here.
   */
  @Bindable
  protected int position;

  /**
   * View model. This class declares no setter or getter for it, so only a subclass writes it.
   */
  @Bindable
  protected DealListViewModel viewModel;

  /**
   * Passes the binding component, the root and the number of observed local fields to
   * ViewDataBinding, then keeps each view as supplied. Every field is final, so the views must
   * already be resolved when this runs.
   */
  protected DealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView likeButton, AppCompatImageView shareButton, MaterialCardView dealCard,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      ConstraintLayout ribbonLayout, ConstraintLayout imageLayout, Guideline topGuideline,
      Guideline startGuideline, Guideline endGuideline, Guideline bottomGuideline,
      AppCompatImageView favoriteIcon, AppCompatImageView ratingIcon,
      LinearLayoutCompat tagContainer, RecyclerView commentList, TextView commentCountText,
      TextView createdDateText, TextView summaryText, TextView favoriteCountText,
      TextView dealIdText, TextView ratingCountText, TextView ribbonText, TextView titleText,
      TextView usernameText, TextView viewCountText, TextView badgeText,
      ShapeableImageView dealImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeButton = likeButton;
    this.shareButton = shareButton;
    this.dealCard = dealCard;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.ribbonLayout = ribbonLayout;
    this.imageLayout = imageLayout;
    this.topGuideline = topGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.favoriteIcon = favoriteIcon;
    this.ratingIcon = ratingIcon;
    this.tagContainer = tagContainer;
    this.commentList = commentList;
    this.commentCountText = commentCountText;
    this.createdDateText = createdDateText;
    this.summaryText = summaryText;
    this.favoriteCountText = favoriteCountText;
    this.dealIdText = dealIdText;
    this.ratingCountText = ratingCountText;
    this.ribbonText = ribbonText;
    this.titleText = titleText;
    this.usernameText = usernameText;
    this.viewCountText = viewCountText;
    this.badgeText = badgeText;
    this.dealImage = dealImage;
  }

  /**
   * Implementations store the deal and decide whether the views are refreshed. A null deal is
   * accepted.
   */
  public abstract void setDeal(@Nullable DealDto deal);

  @Nullable
  public DealDto getDeal() {
    return deal;
  }

  /**
   * Takes a primitive int, so a boxed position has to be unboxed before it reaches this method.
   */
  public abstract void setPosition(int position);
}
