package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.FeedbackDataSource
import com.torrorix.hotdeals.core.model.model.FeedBackDto
import com.torrorix.hotdeals.core.model.request.FeedBackRequestDto

class FeedBackRepository(private var service: HotDealsApi) : FeedbackDataSource {

    /**
     * The feedback DTO is wrapped in FeedBackRequestDto and sent inside toFlow.
     */
    override fun sendFeedback(dto: FeedBackDto) =
        toFlow { service.addFeedback(FeedBackRequestDto(dto)) }
}
