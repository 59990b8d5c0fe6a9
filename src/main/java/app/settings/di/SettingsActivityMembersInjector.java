package app.settings.di;

import com.torrorix.hotdeals.ui.settings.SettingsActivity;

import app.config.PageConfig;
import app.analytics.AnalyticsHub;
import app.user.UserSession;

/**
 * Each method writes one field directly, so that field must be accessible from this package. Go by
 * the assignment, not the method name: analyticsManager, cmsManager and userManager.
 */
public abstract class SettingsActivityMembersInjector {
  /**
   * Injects the analytics hub.
   *
   * @param instance the settings activity
   * @param analyticsHub the analytics hub
   */
  public static void injectSettingsRepository(
      SettingsActivity instance, AnalyticsHub analyticsHub) {
    instance.analyticsManager = analyticsHub;
  }

  /**
   * Injects the page config.
   *
   * @param instance the settings activity
   * @param pageConfig the page config
   */
  public static void injectThemePreferences(SettingsActivity instance, PageConfig pageConfig) {
    instance.cmsManager = pageConfig;
  }

  /**
   * Injects the user session.
   *
   * @param instance the settings activity
   * @param userSession the user session
   */
  public static void injectAnalyticsPreferences(SettingsActivity instance, UserSession userSession) {
    instance.userManager = userSession;
  }
}
