/*
 * Feeds story responses into HomeViewModel: each Success appends its groups to model.stories and
 * reorders the home sections, while other states change nothing.
 */
package com.torrorix.hotdeals.ui.home

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.LatestStoryListResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class StoryListCollector(private val model: HomeViewModel) : FlowCollector<ResponseState<*>> {
    override suspend fun emit(value: ResponseState<*>) {
        handleState(value)
    }

    private suspend fun handleState(state: ResponseState<*>) {
        when (state) {
            is ResponseState.Success<*> -> {
                // The cast throws ClassCastException if Success carries anything but
                // LatestStoryListResponseDto.
                val dto = state.data as LatestStoryListResponseDto
                model.stories += dto.itemList
                model.regroupStories()
            }

            is ResponseState.Loading -> Unit
            is ResponseState.Error -> Unit
        }
    }
}
