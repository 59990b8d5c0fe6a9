/*
 * Binds a layout consisting solely of an ad view, found as slot 0 of a one-slot array. With no
 * variables or expressions, the constructor marks a rebind and executeBindings only resets the
 * dirty flag, so the view itself is never changed by binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.AdView;

public class UserCommentsAdBinding extends UserCommentsAdBaseBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Null because the lone view is reached through its binding tag rather than by view id.
   */
  @Nullable
  private static final SparseIntArray viewIds = null;

  private long dirtyFlags = -1;
  public UserCommentsAdBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view) {
    this(_bindingComponent, view, mapBindings(_bindingComponent, view, 1, includedLayouts, viewIds));
  }
  private UserCommentsAdBinding(@NonNull DataBindingComponent _bindingComponent,
                                @NonNull View view, Object[] bindings) {
    super(_bindingComponent, view, 0
            , (AdView) bindings[0]
    );
    this.adView.setTag(null);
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
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
