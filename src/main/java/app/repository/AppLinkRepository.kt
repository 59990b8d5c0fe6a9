/*
 * Implements DeepLinkRepository by handing each app link straight to
 * DeepLinkSource.observeAppLink.
 */
package app.repository

import app.datasource.DeepLinkSource
import app.remote.DeepLinkRepository

class AppLinkRepository(
    private val dataSource: DeepLinkSource,
) : DeepLinkRepository {
  override fun fetchDeepLink(appLink: String) =
      dataSource.observeAppLink(appLink)
}
