/*
 * Fills a deal card from a DealDto: the counts, title, summary, date, ribbon text and its color,
 * the favorite icon, the creator's name and image, and whether the like and share buttons take
 * clicks. The constructor resolves 28 view slots, clears their tags and requests a full rebind;
 * setDeal then marks the deal bit and requests another. Pending work is tracked in mDirtyFlags
 * under the instance lock. executeBindings takes that value and clears it, then reads the deal and
 * writes every dependent view in one pass. Position and view model are stored but never read
 * during binding.
 */
package app.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingutils.ImageViewKt;

import com.torrorix.hotdeals.core.model.model.DealDto;
import com.torrorix.hotdeals.core.model.model.UserDto;

import com.torrorix.hotdeals.R;

public class DealBindingImpl extends DealBinding {
  /**
   * There are no included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 15 to 27 of the 28-entry bindings array. Slots 0 to 14, which the
   * constructor also reads, are located by mapBindings from the layout rather than from this
   * table. Changing a slot number here hands a different view to a field, or makes its cast fail.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.endGuideline, 15);
    sViewsWithIds.put(R.id.startGuideline, 16);
    sViewsWithIds.put(R.id.bottomGuideline, 17);
    sViewsWithIds.put(R.id.topGuideline, 18);
    sViewsWithIds.put(R.id.badgeText, 19);
    sViewsWithIds.put(R.id.bodyLayout, 20);
    sViewsWithIds.put(R.id.footerLayout, 21);
    sViewsWithIds.put(R.id.imageLayout, 22);
    sViewsWithIds.put(R.id.headerLayout, 23);
    sViewsWithIds.put(R.id.tagContainer, 24);
    sViewsWithIds.put(R.id.ribbonLayout, 25);
    sViewsWithIds.put(R.id.commentList, 26);
    sViewsWithIds.put(R.id.ratingIcon, 27);
  }

  // bit 0x1: deal changed; bit 0x8: full rebind requested
  private long mDirtyFlags = -1L;

  /**
   * Public entry point. mapBindings walks the root's view tree and returns a 28-slot array, which
   * the private constructor splits into fields.
   */
  public DealBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private DealBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed local fields, then casts each slot to its field type. For example, slot 0
    // is the MaterialCardView dealCard and slot 9 is the ShapeableImageView dealImage. A layout
    // with a view of another type at a slot fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[19]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
        );
    // Clears the tags on the 15 views in slots 0 to 14. These are the root card plus the 14 views
    // that executeBindings writes. Views found through the id table are left alone.
    this.likeButton.setTag(null);
    this.shareButton.setTag(null);
    this.dealCard.setTag(null);
    this.favoriteIcon.setTag(null);
    this.commentCountText.setTag(null);
    this.createdDateText.setTag(null);
    this.summaryText.setTag(null);
    this.favoriteCountText.setTag(null);
    this.dealIdText.setTag(null);
    this.ratingCountText.setTag(null);
    this.ribbonText.setTag(null);
    this.titleText.setTag(null);
    this.usernameText.setTag(null);
    this.viewCountText.setTag(null);
    this.dealImage.setTag(null);
    // Records this binding on the root view. invalidateAll then schedules the first full bind, so
    // the card is filled even if setDeal is never called.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setDeal((com.torrorix.hotdeals.core.model.model.DealDto) variable);
    }
    else if (18 == variableId) {
      setViewModel((app.home.pager.DealListViewModel) variable);
    }
    else if (8 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeal(@Nullable com.torrorix.hotdeals.core.model.model.DealDto Deal) {
    this.deal = Deal;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.position = Position;
  }
  /**
   * Like setPosition, this only stores the reference and schedules nothing.
   */
  public void setViewModel(@Nullable app.home.pager.DealListViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags into a local and resets them in one locked step. A setDeal that runs after
    // this point sets 0x1 again and requests another pass, so the later change is picked up by the
    // next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the deal field once, so the whole pass works from a single deal object even if setDeal
    // replaces the field meanwhile.
    DealDto currentDeal = deal;
    java.lang.String DealRatingCount = null;
    long DealId = 0;
    java.lang.String DealCommentCount = null;
    java.lang.String DealSummaryDescription = null;
    java.lang.String DealViewCount = null;
    java.lang.String DealTitle = null;
    boolean DealExpired = false;
    java.lang.Boolean DealFavorite = null;
    java.lang.String DealRibbonTextColor = null;
    java.lang.String DealCreatedDateStr = null;
    java.lang.String DealRibbonText = null;
    java.lang.String DealRibbonColor = null;
    UserDto DealCreaterUser = null;
    java.lang.String DealFavoriteCount = null;
    java.lang.String DealRatingCountString = null;
    java.lang.String DealIdString = null;
    java.lang.String DealCommentCountString = null;
    java.lang.String DealViewCountString = null;
    java.lang.String DealFavoriteCountString = null;
    java.lang.String DealUserUsername = null;
    java.lang.String DealUserImage = null;
    boolean DealFavoriteUnboxed = false;
    boolean DealRibbonTextColorNotNull = false;
    boolean DealRibbonColorNotNull = false;
    boolean DealNotExpired = false;
    Drawable DealFavoriteDrawable = null;
    int DealRibbonTextVisibility = 0;
    int DealRibbonTextColorParsed = 0;
    int DealRibbonTextColorInt = 0;

    // 0x9 combines the deal bit 0x1 and the full-rebind bit 0x8, so either one rereads every deal
    // value. With a null deal the getters are skipped and the locals keep their defaults: id 0,
    // expired false and null for the strings and the favorite flag.
    if ((dirtyFlags & 0x9L) != 0) {
        if (currentDeal != null) {
            // read deal.ratingCount
            DealRatingCount = currentDeal.getRatingCount();
            // read deal.id
            DealId = currentDeal.getId();
            // read deal.commentCount
            DealCommentCount = currentDeal.getCommentCount();
            // read deal.summaryDescription
            DealSummaryDescription = currentDeal.getSummaryDescription();
            // read deal.viewCount
            DealViewCount = currentDeal.getViewCount();
            // read deal.title
            DealTitle = currentDeal.getTitle();
            // read deal.expired
            DealExpired = currentDeal.getExpired();
            // read deal.isFavorite()
            DealFavorite = currentDeal.isFavorite();
            // read deal.ribbonTextColor
            DealRibbonTextColor = currentDeal.getRibbonTextColor();
            // read deal.createdDateStr
            DealCreatedDateStr = currentDeal.getCreatedDateStr();
            // read deal.ribbonText
            DealRibbonText = currentDeal.getRibbonText();
            // read deal.ribbonColor
            DealRibbonColor = currentDeal.getRibbonColor();
            // read deal.createrUser
            DealCreaterUser = currentDeal.getCreaterUser();
            // read deal.favoriteCount
            DealFavoriteCount = currentDeal.getFavoriteCount();
        }
        // read String.valueOf(deal.ratingCount)
        DealRatingCountString = java.lang.String.valueOf(DealRatingCount);
        // read String.valueOf(deal.id)
        DealIdString = java.lang.String.valueOf(DealId);
        // read String.valueOf(deal.commentCount)
        DealCommentCountString = java.lang.String.valueOf(DealCommentCount);
        // read String.valueOf(deal.viewCount)
        DealViewCountString = java.lang.String.valueOf(DealViewCount);
        // read safeUnbox(deal.isFavorite())
        DealFavoriteUnboxed = ViewDataBinding.safeUnbox(DealFavorite);
        // These presence checks decide whether the deal's text color is parsed or the default
        // resource is used, and whether the ribbon text is shown at all.
        DealRibbonTextColorNotNull = DealRibbonTextColor != null;
        DealRibbonColorNotNull = DealRibbonColor != null;
        // read String.valueOf(deal.favoriteCount)
        DealFavoriteCountString = java.lang.String.valueOf(DealFavoriteCount);
        // The next four blocks add one bit per condition to the local flags: expired (0x20 or
        // 0x10), favorite (0x800 or 0x400), text color present (0x2000 or 0x1000) and ribbon color
        // present (0x80 or 0x40). Of these, only 0x2000 is tested below, so the color is parsed
        // only when the text color is non-null. Each inner 0x9 test repeats the enclosing one and
        // always passes here.
        if((dirtyFlags & 0x9L) != 0) {
            if(DealExpired) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(DealFavoriteUnboxed) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(DealRibbonTextColorNotNull) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(DealRibbonColorNotNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Username and image stay null when the deal or its creator is null. The text view then
        // receives null, and the image loader receives a null source.
        if (DealCreaterUser != null) {
            // read deal.createrUser.username
            DealUserUsername = DealCreaterUser.getUsername();
            // read deal.createrUser.image
            DealUserImage = DealCreaterUser.getImage();
        }
        // read !deal.expired
        DealNotExpired = !DealExpired;
        // Worked case: isFavorite() returns null, safeUnbox turns it into false, and the
        // unselected drawable is chosen.
        DealFavoriteDrawable = DealFavoriteUnboxed
                ? AppCompatResources.getDrawable(favoriteIcon.getContext(), R.drawable.favoriteSelected)
                : AppCompatResources.getDrawable(favoriteIcon.getContext(), R.drawable.favoriteUnselected);
        // Visibility follows the ribbon color, not the ribbon text. If ribbonColor is null, the
        // ribbon text view is GONE even when ribbonText has a value.
        DealRibbonTextVisibility = DealRibbonColorNotNull ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        dirtyFlags |= 0x100L;
    }
    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; for example, "#FF5722"
    // gives 0xFFFF5722. An unrecognised string throws IllegalArgumentException out of this pass.
    if ((dirtyFlags & 0x2000L) != 0) {
        // read Color.parseColor(deal.ribbonTextColor)
        DealRibbonTextColorParsed = Color.parseColor(DealRibbonTextColor);
    }
    // Without a deal text color, the color comes from the ribbonTextDefault resource, resolved
    // through the ribbon text view's context.
    if ((dirtyFlags & 0x9L) != 0) {
        DealRibbonTextColorInt = DealRibbonTextColorNotNull ? DealRibbonTextColorParsed
                : getColorFromResource(ribbonText, R.color.ribbonTextDefault);
    }

    if ((dirtyFlags & 0x9L) != 0) {
        // When expired is true, DealNotExpired is false and both buttons stop taking clicks. With
        // no deal, expired stays false and both stay clickable.
        this.likeButton.setClickable(DealNotExpired);
        this.shareButton.setClickable(DealNotExpired);
        ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, DealFavoriteDrawable);
        TextViewBindingAdapter.setText(this.commentCountText, DealCommentCountString);
        TextViewBindingAdapter.setText(this.createdDateText, DealCreatedDateStr);
        TextViewBindingAdapter.setText(this.summaryText, DealSummaryDescription);
        TextViewBindingAdapter.setText(this.favoriteCountText, DealFavoriteCountString);
        TextViewBindingAdapter.setText(this.dealIdText, DealIdString);
        TextViewBindingAdapter.setText(this.ratingCountText, DealRatingCountString);
        TextViewBindingAdapter.setText(this.ribbonText, DealRibbonText);
        this.ribbonText.setTextColor(DealRibbonTextColorInt);
        this.ribbonText.setVisibility(DealRibbonTextVisibility);
        TextViewBindingAdapter.setText(this.titleText, DealTitle);
        TextViewBindingAdapter.setText(this.usernameText, DealUserUsername);
        TextViewBindingAdapter.setText(this.viewCountText, DealViewCountString);
        // Loads the creator's image into dealImage, passing the profile placeholder drawable as
        // both drawable arguments.
        ImageViewKt.loadImage(this.dealImage, DealUserImage, AppCompatResources.getDrawable(this.dealImage.getContext(), R.drawable.profilePlaceholder), AppCompatResources.getDrawable(dealImage.getContext(), R.drawable.profilePlaceholder), false, false);
    }
    // Only a full rebind hides dealIdText. A later setDeal updates its text but does not touch its
    // visibility.
    if ((dirtyFlags & 0x8L) != 0) {
        this.dealIdText.setVisibility(View.GONE);
    }
  }
}
