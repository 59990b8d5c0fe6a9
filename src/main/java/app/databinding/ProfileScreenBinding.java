/*
 * Binds a profile screen whose seven views, including a compose host and a header, are all handed
 * to the inherited base class; the coordinator at slot 0 serves as the root. There are no
 * variables or expressions. Construction sets one dirty bit and schedules a rebind, and
 * executeBindings only clears it.
 */
package app.databinding;

import com.torrorix.hotdeals.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ProfileScreenBinding extends ActivityUserProfileBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots 1 to 6 are found by view id. Slot 0, the coordinator, is found by its binding tag,
    // which is why its tag is cleared after the superclass call.
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.collapsingToolbar, 2);
    viewIds.put(R.id.toolbarTitle, 3);
    viewIds.put(R.id.profileImage, 4);
    viewIds.put(R.id.profileHeader, 5);
    viewIds.put(R.id.composeView, 6);
  }

  /**
   * Every bit stays set until the constructor's invalidateAll reduces the value to 0x1.
   */
  private long dirtyFlags = -1;
  public ProfileScreenBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view) {
    this(_bindingComponent, view, mapBindings(_bindingComponent, view, 7, includedLayouts, viewIds));
  }
  private ProfileScreenBinding(@NonNull DataBindingComponent _bindingComponent,
                               @NonNull View view, Object[] bindings) {
    super(_bindingComponent, view, 0
            , (AppBarLayout) bindings[1]
            , (CollapsingToolbarLayout) bindings[2]
            , (ComposeView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
    );
    this.coordinator.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
        // Accepts any id and stores nothing; this class has no variable fields.
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no observed field change ever schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
