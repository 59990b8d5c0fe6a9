/*
 * Immutable comments screen state: loading flag, deal, and list-update flag.
 */
package app.deals.comments

import com.torrorix.hotdeals.core.model.model.DealDto

internal data class UiState(
    val loading: Boolean = false,
    val deal: DealDto? = null,
    val updateCommentList: Boolean = false
)
