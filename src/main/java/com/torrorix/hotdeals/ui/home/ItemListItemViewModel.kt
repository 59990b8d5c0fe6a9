/*
 * Sends vote actions for a deal's id, each in its own viewModelScope coroutine that is cancelled
 * when the model is cleared.
 */
package com.torrorix.hotdeals.ui.home

import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.model.DealDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.launch
import app.repository.DataSourceAccess

class ItemListItemViewModel(
    val dealRepository: DataSourceAccess
) : DisposableViewModel() {
    fun cancelVote(dto: DealDto) {
        viewModelScope.launch {
            // Collecting drives the request; the collector ignores every state, errors included.
            dealRepository.cancelDealVote(dto.id).collect(ViewTrackingCollector)
        }
    }

    fun downVote(dto: DealDto) {
        viewModelScope.launch {
            dealRepository.downVoteDeal(dto.id).collect(ClickTrackingCollector)
        }
    }

    /**
     * upVoteDeal sends the up-vote; the answer is not used here.
     */
    fun upVote(dto: DealDto) {
        viewModelScope.launch {
            dealRepository.upVoteDeal(dto.id)
        }
    }
}
