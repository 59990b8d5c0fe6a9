package app.discover.compose

import com.torrorix.hotdeals.core.model.model.DiscoverGroupDto

/** The discover screen's state; it starts loading with no groups. */
data class DiscoverUiState(
    val showLoading: Boolean = true,
    val discoverList: List<DiscoverGroupDto> = emptyList(),
    val errorMessage: String? = null,
)
