/*
 * Registers a device by wrapping the given device in a start request and sending it through the
 * injected API service.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.model.DeviceDto
import com.torrorix.hotdeals.core.model.request.AppStartRequestDto

class AppStartRepository(
    private var service: HotDealsApi
): BaseRepository {

    suspend fun registerDevice(dto: DeviceDto) = service.startApp(AppStartRequestDto(deviceDto = dto))


}
