/*
 * Sends one feedback entry and reports the server's answer as a flow of response states.
 */
package app.remote

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.FeedBackDto
import com.torrorix.hotdeals.core.model.response.FeedBackResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * Sends the user's feedback.
 */
interface FeedbackRepository {
    fun submitFeedBack(dto: FeedBackDto): Flow<ResponseState<FeedBackResponseDto>>
}
