/*
 * Abstract base for a settings screen binding that holds an app bar, an action button, a
 * coordinator, a list and a toolbar, plus page manager and view model variables. Subclasses supply
 * the views at construction and implement setViewModel, whose stored value the getter reads back.
 * The page manager is written only by subclass code.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorix.hotdeals.core.model.model.PageManager;
import com.torrorix.hotdeals.viewModel.UserSettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SettingsBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  protected PageManager pageManager;

  protected UserSettingsViewModel viewModel;

  /**
   * Arguments follow the field declaration order; the settings binding passes a local field count
   * of 1 for its observed loading flag.
   */
  protected SettingsBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar_, Button actionButton_, CoordinatorLayout coordinator_,
      RecyclerView list_, MaterialToolbar toolbar_) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar_;
    this.actionButton = actionButton_;
    this.coordinator = coordinator_;
    this.list = list_;
    this.toolbar = toolbar_;
  }

  @Nullable
  public UserSettingsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable UserSettingsViewModel viewModel);
}
