/*
 * Declares one call that delivers the discover list response as a Flow of ResponseState, whose
 * loading, success and error states collectors can observe.
 */
package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.GetDiscoverListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * The discover page's groups.
 */
interface ConfigDataSource : BaseRepository {
    fun getDiscoverList(): Flow<ResponseState<GetDiscoverListResponseDto>>
}
