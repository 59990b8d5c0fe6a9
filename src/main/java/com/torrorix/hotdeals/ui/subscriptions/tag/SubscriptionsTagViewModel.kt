/*
 * Keeps the subscriptions screen's tag list, filtered by search text, and publishes it through
 * uiState. On creation it starts collecting the repository's tag stream. Each success replaces the
 * full list and re-runs the current search, while loading and error states only set their own
 * fields. updateSubscription flips one tag's subscribed flag once the repository reports success,
 * in both the shown list and the full list.
 */
package com.torrorix.hotdeals.ui.subscriptions.tag

import androidx.lifecycle.viewModelScope
import app.remote.TagRepository
import ui.subscriptions.tag.UiState as TagUiState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubscriptionsTagViewModel(
    val tagRepository: TagRepository
) : DisposableViewModel() {

    /**
     * Holds the latest filtering coroutine, which is cancelled on each new search so an older
     * search cannot overwrite a newer result.
     */
    private var searchJob: Job? = null

    private val mutableState = MutableStateFlow(TagUiState())
    val uiState: StateFlow<TagUiState> = mutableState.asStateFlow()

    /**
     * Unfiltered list from the last successful load; search always filters from this, not from the
     * shown list.
     */
    private var allTags: List<TagDto> = emptyList()

    /**
     * Latest search text, re-applied whenever the source list changes.
     */
    private var currentQuery: String = ""

    init {
        observeTags()
    }

    /**
     * Empty text shows every tag; otherwise the match is a case-sensitive substring test on the
     * name, so "Sale" matches "Flash Sale" but not "sale items".
     */
    fun search(searchText: String) {
        searchJob?.cancel()
        // Stored before launching so that a later successful load re-applies this text.
        currentQuery = searchText
        searchJob = viewModelScope.launch {
            val filteredTags = if (searchText.isEmpty()) {
                allTags
            } else {
                allTags.filter { it.name.contains(searchText) }
            }
            mutableState.value = mutableState.value.copy(tagList = filteredTags)
        }
    }

    fun observeTags() {
        viewModelScope.launch {
            // Error and Loading change only their own fields, so the previously shown tag list
            // stays in place.
            tagRepository.getTags().collect { state ->
                when (state) {
                    is ResponseState.Error -> {
                        mutableState.value = mutableState.value.copy(errorMsg = state.errorMessage)
                    }

                    is ResponseState.Loading -> {
                        mutableState.value = mutableState.value.copy(isLoading = state.loading)
                    }

                    is ResponseState.Success -> {
                        allTags = state.data.tagDtoList
                        // Re-applies the latest search text to the new list, so what is shown
                        // keeps matching the query.
                        search(currentQuery)
                    }
                }
            }
        }
    }

    fun updateSubscription(dto: TagDto, subscribe: Boolean) {
        viewModelScope.launch {
            val flow = if (subscribe) {
                tagRepository.subscribeTag(dto)
            } else {
                tagRepository.unsubscribeTag(dto)
            }
            // Only Success changes state; any other state from the subscribe or unsubscribe flow
            // is ignored.
            flow.collect { state ->
                when (state) {
                    is ResponseState.Success -> {
                        val newTagList = mutableState.value.tagList.map { tag ->
                            if (tag.id == dto.id) {
                                tag.copy(subscribed = subscribe)
                            } else {
                                tag
                            }
                        }
                        mutableState.update {
                            mutableState.value.copy(tagList = newTagList)
                        }
                        // The full list gets the same change so a later search does not bring back
                        // the old subscribed value.
                        allTags = allTags.map { tag ->
                            if (tag.id == dto.id) {
                                tag.copy(subscribed = subscribe)
                            } else {
                                tag
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
