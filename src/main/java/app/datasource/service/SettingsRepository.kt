/*
 * Reads and updates settings through HotDealsApi, each wrapped in toFlow; reading sends a default
 * SettingsRequestDto, while updating passes the caller's DTO unchanged.
 */
package app.datasource.service

import app.network.adapter.HotDealsApi
import app.datasource.SettingsDataSource
import com.torrorix.hotdeals.core.model.request.SettingsRequestDto

class SettingsRepository(private var service: HotDealsApi) : SettingsDataSource {

    override fun getSettings() = toFlow {
        service.getSettingsList(SettingsRequestDto())
    }

    override fun updateSettings(dto: SettingsRequestDto) = toFlow { service.updateSettings(dto) }
}
