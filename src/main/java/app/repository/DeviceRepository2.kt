/*
 * Wraps a device DeviceRepository data source and adds a dispatcher hop only for registration, so
 * callers can call it from the main thread.
 */
package app.repository

import app.datasource.service.DeviceRepository
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.model.GeoLocationDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DeviceRepository2(
    val dataSource: DeviceRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * No dispatcher switch happens here, so the data source call runs in the caller's context.
     */
    fun updateDeviceLocation(
        device: DeviceDto,
        locationDto: GeoLocationDto
    ) = dataSource.addDeviceLocation(device, locationDto)

    suspend fun registerDevice(device: DeviceDto) = withContext(ioDispatcher) {
        dataSource.registerDevice(device)
    }

}
