/*
 * Abstract binding for a titled group of user settings. It holds a title TextView, a RecyclerView
 * and two guidelines, plus a group variable and a presenter variable. The group getter is public
 * and may return null, while setting the group is left to the subclass so it can mark the binding
 * dirty.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorix.hotdeals.core.model.model.UserSettingGroupDto;

import app.home.pager.DealListViewModel;

public abstract class UserSettingGroupBinding extends ViewDataBinding {

  /**
   * Read by getGroup and written by the subclass's setGroup.
   */
  protected UserSettingGroupDto mGroup;

  protected DealListViewModel mPresenter;

  public final androidx.constraintlayout.widget.Guideline endGuideline;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final android.widget.TextView titleText;

  public final androidx.constraintlayout.widget.Guideline startGuideline;

  /**
   * endGuideline comes before startGuideline, and both are Guideline, so swapped arguments compile
   * unnoticed.
   */
  protected UserSettingGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, Guideline startGuideline, RecyclerView recyclerView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Nullable
  public UserSettingGroupDto getGroup() {
    return mGroup;
  }

  public abstract void setGroup(UserSettingGroupDto group);
}
