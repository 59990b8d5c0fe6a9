package app.favorites;

import com.torrorix.hotdeals.ui.favorites.FavoritesActivity;

/**
 * The generated component is cast to this type in order to inject a FavoritesActivity.
 */
public interface FavoritesActivityInjector {
    void injectFavoritesActivity(FavoritesActivity favoritesActivity);
}
