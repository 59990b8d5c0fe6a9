package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.DeepLinkResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Resolves an app link to the app's own deep link.
 */
interface DeepLinkSource : BaseRepository {
    fun observeAppLink(appLink: String): Flow<ResponseState<DeepLinkResponseDto>>
}
