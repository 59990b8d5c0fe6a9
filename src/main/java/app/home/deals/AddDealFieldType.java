package app.home.deals;

/**
 * The generated component is cast to this type in order to inject a HomeDealsPagerFragment.
 */
public interface AddDealFieldType {
    void injectHomeDealsPagerFragment(HomeDealsPagerFragment homeDealsPagerFragment);
}
