/*
 * Declares one call that returns the latest story list response as a Flow of ResponseState.
 */
package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.LatestStoryListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * The latest stories.
 */
interface AppDataSource : BaseRepository {
    fun getLatestStoryList(): Flow<ResponseState<LatestStoryListResponseDto>>
}
