/*
 * Provides the latest-story list as a flow of response states for callers to collect.
 */
package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.LatestStoryListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * The latest stories.
 */
interface LocationRepository {
    fun stories(): Flow<ResponseState<LatestStoryListResponseDto>>
}
