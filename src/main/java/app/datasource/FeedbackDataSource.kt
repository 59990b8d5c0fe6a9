/*
 * Declares one call that sends a FeedBackDto and delivers the FeedBackResponseDto as a Flow of
 * ResponseState.
 */
package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.FeedBackDto
import com.torrorix.hotdeals.core.model.response.FeedBackResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Sends the user's feedback.
 */
interface FeedbackDataSource : BaseRepository {
    fun sendFeedback(dto: FeedBackDto): Flow<ResponseState<FeedBackResponseDto>>
}
