package adddeal;

import com.torrorix.hotdeals.ui.addDeal.AddDealActivity;

/**
 * The generated component is cast to this type in order to inject a AddDealActivity.
 */
public interface AddDealComponent {
    void inject(AddDealActivity addDealActivity);
}
