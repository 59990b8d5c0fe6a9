package app.settings.di;

import com.torrorix.hotdeals.ui.settings.SettingsActivity;

/**
 * inject works on an already created activity and returns nothing.
 */
public interface SettingsActivityInjector {

  /**
   * Injects.
   *
   * @param settingsActivity the settings activity
   */
  void inject(SettingsActivity settingsActivity);
}
