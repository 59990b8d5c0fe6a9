package app.deals.comments;

import com.torrorix.hotdeals.ui.dealDetail.DealDetailActivity;

/**
 * The generated component is cast to this type in order to inject a DealDetailActivity.
 */
public interface DealDetailActivityInjector {
    void injectDealDetailActivity(DealDetailActivity dealDetailActivity);
}
