/*
 * Hands feedback DTOs unchanged to FeedbackDataSource through the FeedbackRepository interface.
 */
package app.repository

import app.datasource.FeedbackDataSource
import app.remote.FeedbackRepository
import com.torrorix.hotdeals.core.model.model.FeedBackDto

class FeedbackRepositoryImpl(private val dataSource: FeedbackDataSource) : FeedbackRepository {
    override fun submitFeedBack(dto: FeedBackDto) = dataSource.sendFeedback(dto)
}
