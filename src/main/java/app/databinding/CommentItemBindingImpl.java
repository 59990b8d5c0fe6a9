/*
 * Fills a comment row from a UserDealCommentDto with the deal title, the comment time and message,
 * and an on-air label. Setters OR bits into dirtyFlags and request a rebind. executeBindings uses
 * mask 0xa for the data views and 0x8 for the root click listener and the label's config text.
 * setPageManager only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrorix.hotdeals.core.model.model.CommentDto;
import com.torrorix.hotdeals.core.model.model.DealDto;
import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.core.model.model.UserDealCommentDto;

import app.bindingutils.TextViewKt;
import callback.BindingClickListener;
import app.comments.ClickHandler;
import com.torrorix.hotdeals.R;

public class CommentItemBindingImpl extends CommentItemBinding implements BindingClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback2;

  // Pending-rebind bits; all set until the first binding.
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two guidelines are found by ID at indices 5 and 6. The constructor hands index 6
    // (startGuideline) to bottomGuideline and index 5 (endGuideline) to topGuideline.
    sViewsWithIds.put(R.id.endGuideline, 5);
    sViewsWithIds.put(R.id.startGuideline, 6);
  }

  public CommentItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 4 is timeText, 3 is messageText, 2 is titleText and 1 is onAirText.
    super(bindingComponent, root, 0, (Guideline) bindings[6], (Guideline) bindings[5], (TextView) bindings[4]
        , (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.onAirText.setTag(null);
    this.timeText.setTag(null);
    this.messageText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The listener is created before invalidateAll, so it exists when the first full rebind
    // attaches it to the root.
    mCallback2 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 marks a full rebind and replaces the initial -1; it is the only bit that reapplies the
      // click listener and the config text.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 7, 15 and 12 select the page manager, the comment and the handler; any other id returns
    // false.
    if (7 == variableId) {
      setPageManager((PageManager) variable);
    }
    else if (15 == variableId) {
      setDealComment((UserDealCommentDto) variable);
    }
    else if (12 == variableId) {
      setHandler((ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPageManager(PageManager PageManager) {
    this.mPageManager = PageManager;
  }
  public void setHandler(ClickHandler Handler) {
    synchronized(this) {
      // 0x4 is outside both masks that executeBindings tests, so this rebind writes no view.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  public void setDealComment(UserDealCommentDto DealComment) {
    this.mDealComment = DealComment;
    synchronized(this) {
      // 0x2 falls under mask 0xa but not 0x8, so only the data views are refreshed.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The snapshot and clear happen under the lock, so setters running later mark a new rebind.
      this.dirtyFlags = 0;
    }
    UserDealCommentDto dealComment = mDealComment;
    int dealCommentCommentDtoOnAirViewGONEViewVISIBLE = 0;
    String dealCommentDealDtoTitle = null;
    DealDto dealCommentDealDto = null;
    CommentDto dealCommentCommentDto = null;
    Boolean dealCommentCommentDtoOnAir = null;
    String dealCommentCommentDtoTimeText = null;
    String dealCommentCommentDtoMessage = null;
    boolean dealCommentCommentDtoOnAirBoolean = false;

    // 0xa is the comment bit 0x2 plus the full-rebind bit 0x8. For example, setDealComment alone
    // gives 0x2, and 0x2 & 0xa is 2, so the texts are reread. Meanwhile 0x2 & 0x8 is 0, so the
    // listener is left as it is.
    if ((dirtyFlags & 0xaL) != 0) {
      if (dealComment != null) {
        // read dealComment.dealDto
        dealCommentDealDto = dealComment.getDealDto();
        // read dealComment.commentDto
        dealCommentCommentDto = dealComment.getCommentDto();
      }


      // Each nested read is guarded, so a null comment, deal or commentDto leaves the matching
      // strings null.
      if (dealCommentDealDto != null) {
        // read dealComment.dealDto.title
        dealCommentDealDtoTitle = dealCommentDealDto.getTitle();
      }
      if (dealCommentCommentDto != null) {
        // read dealComment.commentDto.onAir
        dealCommentCommentDtoOnAir = dealCommentCommentDto.getOnAir();
        // read dealComment.commentDto.timeText
        dealCommentCommentDtoTimeText = dealCommentCommentDto.getTimeText();
        // read dealComment.commentDto.message
        dealCommentCommentDtoMessage = dealCommentCommentDto.getMessage();
      }


      // read safeUnbox(dealComment.commentDto.onAir)
      dealCommentCommentDtoOnAirBoolean = ViewDataBinding.safeUnbox(dealCommentCommentDtoOnAir);
      if((dirtyFlags & 0xaL) != 0) {
        if(dealCommentCommentDtoOnAirBoolean) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      // read safeUnbox(dealComment.commentDto.onAir) ? View.GONE : View.VISIBLE
      dealCommentCommentDtoOnAirViewGONEViewVISIBLE = ((dealCommentCommentDtoOnAirBoolean) ? (8) : (0));
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView0.setOnClickListener(mCallback2);
      // The arguments are constants, so the label text only needs setting on a full rebind.
      TextViewKt.setConfigText(this.onAirText, PageManager.PROFILEPAGEMANAGER, "myprofile.comment.notonair");
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.onAirText.setVisibility(dealCommentCommentDtoOnAirViewGONEViewVISIBLE);
      TextViewBindingAdapter.setText(this.timeText, dealCommentCommentDtoTimeText);
      TextViewBindingAdapter.setText(this.messageText, dealCommentCommentDtoMessage);
      TextViewBindingAdapter.setText(this.titleText, dealCommentDealDtoTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // No action is bound to the item click.
  }
}
