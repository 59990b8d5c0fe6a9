/*
 * Binds a header layout whose root is a ConstraintLayout by looking up 24 required child views by
 * id and holding them in public final fields. bind is the only way to build an instance. It
 * resolves the views one after another, and at the first lookup that returns null it leaves the
 * labeled block and throws an exception naming that view's resource. Several fields are filled
 * from ids with different names, such as infoLayout from R.id.bodyLayout and badgeImage from
 * R.id.ratingIcon. A layout edit must therefore keep the ids used here, not ids that match the
 * field names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import com.torrorix.hotdeals.R;

public final class DealHeaderBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. It is set only through bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView viewText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private DealHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull ChipGroup chipGroup, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout priceLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline topGuide, @NonNull Guideline startGuide, @NonNull Guideline endGuide,
      @NonNull Guideline bottomGuide, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView priceText, @NonNull TextView oldPriceText, @NonNull TextView storeText,
      @NonNull TextView dateText, @NonNull TextView ratingText, @NonNull TextView commentText,
      @NonNull TextView viewText, @NonNull TextView descriptionText,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.chipGroup = chipGroup;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.topGuide = topGuide;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.bottomGuide = bottomGuide;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.storeText = storeText;
    this.dateText = dateText;
    this.ratingText = ratingText;
    this.commentText = commentText;
    this.viewText = viewText;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
  }

  /**
   * Returns the view that was passed to bind, after the cast made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was absent.
    int id;
    // Any break in this labeled block skips the remaining lookups and the return, and goes
    // straight to the error path.
    missingId: {
      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.shareImage;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // This field is named infoLayout but is filled from R.id.bodyLayout. The next three lookups
      // follow the same pattern: priceLayout from footerLayout, footerLayout from ribbonLayout and
      // contentLayout from imageLayout.
      id = R.id.bodyLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.ribbonLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The four guide fields are filled from the ids ending in Guideline.
      id = R.id.topGuideline;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // badgeImage is filled from R.id.ratingIcon.
      id = R.id.ratingIcon;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.oldPriceText;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.storeText;
      TextView storeText = ViewBindings.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. rootView is cast to ConstraintLayout, so a
      // root of another type throws ClassCastException here rather than the missing-view error.
      return new DealHeaderBinding((ConstraintLayout) rootView, backImage, shareImage, chipGroup,
          headerLayout, infoLayout, priceLayout, footerLayout, contentLayout, topGuide, startGuide,
          endGuide, bottomGuide, iconImage, badgeImage, titleText, priceText, oldPriceText,
          storeText, dateText, ratingText, commentText, viewText, descriptionText, imageView);
    }
    // getResourceName returns the full name in package:type/entry form. For example, a missing
    // shareImage produces a message ending in ":id/shareImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
