/*
 * Declares two settings calls, each returning a Flow of ResponseState. One reads the settings
 * list; the other sends a SettingsRequestDto and yields a SettingResponseDto.
 */
package app.datasource

import app.repository.BaseRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.request.SettingsRequestDto
import com.torrorix.hotdeals.core.model.response.SettingResponseDto
import com.torrorix.hotdeals.core.model.response.UserSettingsListResponseDto
import kotlinx.coroutines.flow.Flow

/**
 * The user's settings: the list and one update.
 */
interface SettingsDataSource : BaseRepository {
    fun getSettings(): Flow<ResponseState<UserSettingsListResponseDto>>

    fun updateSettings(dto: SettingsRequestDto): Flow<ResponseState<SettingResponseDto>>
}
