/*
 * Field-injects a FeedBackViewModel: injectHelper stores a PageConfig in cmsManager, and
 * injectBinder stores a FeedbackRepository in feedBackRepository. The two setters are independent
 * of each other.
 */
package viewmodel;

import com.torrorix.hotdeals.viewModel.FeedBackViewModel;

import app.config.PageConfig;
import app.remote.FeedbackRepository;

public abstract class FeedBackViewModelInjector {
  public static void injectHelper(FeedBackViewModel instance, PageConfig helper) {
    instance.cmsManager = helper;
  }

  public static void injectBinder(FeedBackViewModel instance, FeedbackRepository binder) {
    instance.feedBackRepository = binder;
  }
}
