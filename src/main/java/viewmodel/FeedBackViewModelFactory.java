/*
 * Returns a new FeedBackViewModel on each call; FeedBackViewModelInjector sets its two
 * dependencies afterwards.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.FeedBackViewModel;

import javax.inject.Provider;

public abstract class FeedBackViewModelFactory implements Provider<FeedBackViewModel> {
  public static FeedBackViewModel create() {
    return new FeedBackViewModel();
  }
}
