package app.repository2

import app.network.adapter.HotDealsApi
import app.source.DeepLinkSource
import com.torrorix.hotdeals.core.model.request.DeepLinkRequestDto

/**
 * Resolves an app link through HotDealsApi.
 */
class DeepLinkRepositoryImpl(
    private val service: HotDealsApi,
) : DeepLinkSource {

    /**
     * The link string goes into the request unchanged, wrapped in asFlow like the other
     * single-request actions.
     */
    override fun resolveAppLink(appLink: String) = asFlow {
        service.getDeepLinkFromAppLink(DeepLinkRequestDto(appLink))
    }
}
