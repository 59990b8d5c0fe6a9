/*
 * Serves the latest story list to AppDataSource by calling HotDealsApi with a no-argument request
 * object inside toFlow.
 */
package app.datasource.service

import app.datasource.AppDataSource
import app.network.adapter.HotDealsApi
import com.torrorix.hotdeals.core.model.request.LatestStoryListRequestDto

internal class LatestStoryRepositoryImpl(
    val service: HotDealsApi
) : AppDataSource {
    override fun getLatestStoryList() = toFlow {
        service.getLatestStoryList(LatestStoryListRequestDto())
    }
}
