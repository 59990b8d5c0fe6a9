/*
 * Binds a deal detail layout whose view fields live in a toolbar base class and whose content has
 * no binding expressions. The constructor maps seven view slots, hands five of them to the base,
 * and keeps the root layout and an optional included binding. It then marks everything dirty.
 * executeBindings only clears that flag, so no rebind changes anything on screen.
 */
package app.databinding;

import com.torrorix.hotdeals.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.torrorix.hotdeals.view.DealButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DealDetailBinding extends ToolbarBaseBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots 3 to 6 come from these view ids. Slots 0, 1 and 2 are found through binding tags on
    // the views themselves, which is why those views get their tags cleared in the constructor.
    viewIds.put(R.id.dealButton, 3);
    viewIds.put(R.id.appBar, 4);
    viewIds.put(R.id.collapsingToolbar, 5);
    viewIds.put(R.id.toolbarTitle, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private final ConstraintBinding includedBinding;

  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it to
   * the single full-rebind bit 0x1.
   */
  private long dirtyFlags = -1;
  public DealDetailBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view) {
    this(_bindingComponent, view, mapBindings(_bindingComponent, view, 7, includedLayouts, viewIds));
  }
  private DealDetailBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View view,
                            Object[] bindings) {
    super(_bindingComponent, view, 0
            , (AppBarLayout) bindings[4]
            , (DealButton) bindings[3]
            , (CollapsingToolbarLayout) bindings[5]
            , (CoordinatorLayout) bindings[1]
            , (TextView) bindings[6]
    );
    this.coordinator.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 2 holds the root of an included layout; when the inflated view tree lacks it, the
    // included binding stays null.
    final ConstraintBinding userProfile = (bindings[2] != null) ? ConstraintBinding.bind((View) bindings[2]) : null;
    includedBinding = userProfile;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
