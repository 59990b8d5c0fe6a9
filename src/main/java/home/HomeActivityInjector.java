package home;

import com.torrorix.hotdeals.ui.home.HomeActivity;

/**
 * The generated component is cast to this type in order to inject a HomeActivity.
 */
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
