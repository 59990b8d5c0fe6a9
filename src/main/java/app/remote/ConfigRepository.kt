/*
 * Exposes the discover groups as a flow of response states for the discover page.
 */
package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.GetDiscoverListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * The discover page's groups.
 */
interface ConfigRepository {
    fun observeDiscover(): Flow<ResponseState<GetDiscoverListResponseDto>>
}
