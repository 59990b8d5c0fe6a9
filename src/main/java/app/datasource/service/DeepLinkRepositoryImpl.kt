package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.DeepLinkSource
import com.torrorix.hotdeals.core.model.request.DeepLinkRequestDto

/**
 * Resolves an app link through HotDealsApi.
 */
class DeepLinkRepositoryImpl(
    private val service: HotDealsApi,
) : DeepLinkSource {

    /**
     * The link string goes into the request unchanged, wrapped in toFlow like the other
     * single-request actions.
     */
    override fun observeAppLink(appLink: String) = toFlow {
        service.getDeepLinkFromAppLink(DeepLinkRequestDto(appLink))
    }
}
