/*
 * Maps a CoordinatorLayout root, two ComposeViews and a ViewPager2 into the HomePagerBaseBinding
 * fields and binds no data; invalidateAll sets one bit that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrorix.hotdeals.R;

public class MainLayoutBindingImpl extends HomePagerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // Pending-rebind bits; all set until the first binding.
  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firstComposeView, 1);
    sViewsWithIds.put(R.id.secondComposeView, 2);
    // The three children are found by ID at indices 1 to 3, and the coordinator root is index 0,
    // giving four bindings.
    sViewsWithIds.put(R.id.mainViewPager, 3);
  }

  public MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order passed is the first ComposeView, the second ComposeView, the coordinator, then the
    // view pager.
    super(bindingComponent, root, 0, (ComposeView) bindings[1], (ComposeView) bindings[2], (CoordinatorLayout) bindings[0]
        , (ViewPager2) bindings[3]);
    // The root is reached through the inherited coordinator field rather than through a field of
    // its own.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 replaces the initial -1 and is the only bit used.
      dirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flags just ends the pending state that
      // hasPendingBindings reports.
      this.dirtyFlags = 0;
    }
  }
}
