package feedback;

import com.torrorix.hotdeals.ui.feedback.FeedBackActivity;

/**
 * The generated component is cast to this type in order to inject a FeedBackActivity.
 */
public interface FeedBackActivityInjector {
    void injectFeedBackActivity(FeedBackActivity feedBackActivity);
}
