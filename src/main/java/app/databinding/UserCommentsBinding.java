/*
 * Binds a user comment list screen. Six slots are mapped: five go to the base class and the root
 * is kept here, then a full rebind is marked. The page number, page manager and view model setters
 * only store values. executeBindings acts solely on the full-rebind bit 0x8: it sets up the list
 * with a divider decoration and loads the empty-state text from the profile page configuration. No
 * other bit is set anywhere in this class, so partial rebinds leave the views untouched.
 */
package app.databinding;

import com.torrorix.hotdeals.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.ui.userProfile.comments.UserCommentsViewModel;

import app.bindingutils.DecorationType;
import app.bindingutils.RecyclerViewKt;
import app.bindingutils.TextViewKt;

public class UserCommentsBinding extends UserCommentsBaseBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // These ids fill slots 3 to 5. The root, list and empty text in slots 0 to 2 are found by
    // binding tags, cleared in the constructor once captured.
    viewIds.put(R.id.userCommentsRefresh, 3);
    viewIds.put(R.id.emptyContainer, 4);
    viewIds.put(R.id.headerImage, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;
  public UserCommentsBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view) {
    this(_bindingComponent, view, mapBindings(_bindingComponent, view, 6, includedLayouts, viewIds));
  }
  private UserCommentsBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view,
                              Object[] bindings) {
    super(_bindingComponent, view, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.commentsList.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  /**
   * Keeps the value only; no dirty bit is set and no rebind requested, so nothing on screen
   * reacts.
   */
  public void setPageNumber(@Nullable Long pageNumber) {
    this.pageNumber = pageNumber;
  }

  public void setPageManager(@Nullable PageManager pageManager) {
    this.pageManager = pageManager;
  }

  public void setViewModel(@Nullable UserCommentsViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5, 18 and 7 each reach a setter through an unchecked cast, so a value of the wrong
        // type throws ClassCastException; unmatched ids return false.
        if (5 == variableId) {
            setPageNumber((Long) variable);
        }
        else if (18 == variableId) {
            setViewModel((UserCommentsViewModel) variable);
        }
        else if (7 == variableId) {
            setPageManager((PageManager) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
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
        this.dirtyFlags = 0;
    }
    // Example: the constructor leaves dirtyFlags at 0x8, so the first pass configures the list and
    // text; passes after that see 0 and do nothing.
    if ((dirtyFlags & 0x8L) != 0) {
        RecyclerViewKt.setUpLayout(this.commentsList, null, DecorationType.DIVIDER);
        TextViewKt.setConfigText(this.emptyText, PageManager.PROFILEPAGEMANAGER, "userprofile.comments.title.empty");
    }
  }
}
