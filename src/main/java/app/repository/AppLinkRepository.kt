package app.repository

import app.datasource.DeepLinkSource
import app.remote.AppLinkRemoteSource

class AppLinkRepository(
    private val dataSource: DeepLinkSource,
) : AppLinkRemoteSource {
  /**
   * Passes the link string unchanged to the deep link source.
   */
  override fun observeAppLink(appLink: String) =
      dataSource.observeAppLink(appLink)
}
