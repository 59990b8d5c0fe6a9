/*
 * Serves the discover list for ConfigDataSource by wrapping one API call, built from a default
 * request, in toFlow.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.ConfigDataSource
import com.torrorix.hotdeals.core.model.request.GetDiscoverListRequestDto

/**
 * Holds only the API handle, with no dispatcher, unlike DeviceRepository.
 */
class DiscoverRepository(private var service: HotDealsApi) : ConfigDataSource {

    /**
     * Sends a default-constructed request; callers pass no filters.
     */
    override fun getDiscoverList() = toFlow { service.getDiscoverList(GetDiscoverListRequestDto()) }
}
