/*
 * Holds the ViewPager of a lottery detail screen and a bindable LotteryDetailViewModel. The
 * constructor stores the pager after the base setup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torrorix.hotdeals.ui.lotteryDetail.LotteryDetailViewModel;

public abstract class LotteryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  /**
   * No setter or getter is declared here, so only a subclass writes this value.
   */
  @Bindable
  protected LotteryDetailViewModel viewModel;

  protected LotteryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }
}
