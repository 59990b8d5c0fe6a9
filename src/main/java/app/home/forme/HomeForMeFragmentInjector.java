package app.home.forme;

/**
 * The generated component is cast to this type in order to inject a HomeForMeFragment.
 */
public interface HomeForMeFragmentInjector {
    void injectHomeForMeFragment(HomeForMeFragment homeForMeFragment);
}
