package app.network.di

import com.torrorix.hotdeals.core.network.model.UrlConstants

/**
 * The server the app talks to: the system property "hotdeals.baseUrl" when set, so that runs and
 * tests can point the app at this machine, else [UrlConstants.BASE_URL].
 */
class EnvironmentConfig(
    val baseUrl: String = System.getProperty("hotdeals.baseUrl") ?: UrlConstants.BASE_URL
)
