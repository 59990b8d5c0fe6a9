package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.DeepLinkResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Resolves an app link to the app's own deep link.
 */
interface DeepLinkRepository {
    fun fetchDeepLink(appLink: String): Flow<ResponseState<DeepLinkResponseDto>>
}
