/*
 * Sends device data to the HotDealsApi service, wrapping each argument in its request DTO;
 * registration suspends and returns the service result directly, while adding a location goes
 * through toFlow.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.GeoLocationDto
import com.torrorix.hotdeals.core.model.request.DeviceAddLocationRequestDto
import com.torrorix.hotdeals.core.model.request.DeviceRequestDto
import kotlinx.coroutines.CoroutineDispatcher

class DeviceRepository(
    private val service: HotDealsApi,
    private val dispatcherIO: CoroutineDispatcher,
) : BaseRepository {

    /**
     * The device may be null; it is passed into DeviceRequestDto without a check.
     */
    suspend fun registerDevice(dto: DeviceDto?) =
        service.checkAndUpdateDevice(DeviceRequestDto(dto))

    fun addDeviceLocation(
            device: DeviceDto,
            locationDto: GeoLocationDto,
    ) = toFlow {
        service.addDeviceLocation(
            DeviceAddLocationRequestDto(
                device, locationDto
            )
        )
    }
}
