package home;

import com.torrorix.hotdeals.ui.home.HomeFragment;

/**
 * The generated component is cast to this type in order to inject a HomeFragment.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
