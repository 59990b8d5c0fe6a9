/*
 * Passes settings reads and updates straight to SettingsDataSource.
 */
package app.repository

import app.datasource.SettingsDataSource
import app.remote.SettingsRepository
import com.torrorix.hotdeals.core.model.request.SettingsRequestDto

class SettingsRepositoryImpl(private val dataSource: SettingsDataSource) : SettingsRepository {
	override fun observeSettings() = dataSource.getSettings()
	override fun updateSettings(dto: SettingsRequestDto) =
		dataSource.updateSettings(dto)
}
