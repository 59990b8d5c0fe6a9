package adddeal;

import com.torrorix.hotdeals.ui.addDeal.SelectGeoLocationActivity;

/**
 * The generated component is cast to this type in order to inject a SelectGeoLocationActivity.
 */
public interface SelectGeoLocationComponent {
    void inject(SelectGeoLocationActivity selectGeoLocationActivity);
}
