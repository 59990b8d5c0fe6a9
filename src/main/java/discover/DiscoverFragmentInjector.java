package discover;

import com.torrorix.hotdeals.ui.discover.DiscoverFragment;

/**
 * The generated component is cast to this type in order to inject a DiscoverFragment.
 */
public interface DiscoverFragmentInjector {
    void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
