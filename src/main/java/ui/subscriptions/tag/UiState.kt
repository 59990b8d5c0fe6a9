/*
 * Holds the tag screen's state; it starts loading, with no tags and no error.
 */
package ui.subscriptions.tag

import com.torrorix.hotdeals.core.model.model.TagDto

data class UiState(
    val isLoading: Boolean = true,
    val tagList: List<TagDto> = emptyList(),
    val errorMsg: String? = null
)
