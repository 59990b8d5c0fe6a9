/*
 * Registers a device by passing the DeviceDto to AppStartRepository.registerDevice and returning
 * its result on the caller's coroutine context.
 */
package app.repository

import app.datasource.service.AppStartRepository
import com.torrorix.hotdeals.core.model.model.DeviceDto
import kotlinx.coroutines.CoroutineDispatcher

class DeviceRepository(
    private val dataSource : AppStartRepository,
    private val ioDispatcher: CoroutineDispatcher
){

    suspend fun registerDevice(deviceDto: DeviceDto) =
        dataSource.registerDevice(deviceDto)
}
