/*
 * Holds the tag subscription screen state as a StateFlow and keeps it in step with the repository.
 * On creation it collects the subscribed-tag stream and copies each Error, Loading or Success
 * result into the state. A subscribe or unsubscribe call flips the matching tag's flag locally,
 * but only after the repository reports Success. Both collectors write the same `_state`, each
 * time replacing the whole snapshot through `copy`. `hasMinimumSubscriptions` reads that snapshot
 * to count subscribed tags against a configured minimum.
 */
package com.torrorix.hotdeals.ui.splashsubscriptons.compose.tag

import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto
import com.torrorix.hotdeals.core.model.response.TagListBySubscribedCategoryResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.bindingutils.getConfigInt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import zennonix.ZennoNixTagState
import app.remote.TagRepository

class ZennoNixTagVM(tagRepository: TagRepository) : DisposableViewModel() {

    var tagRepository: TagRepository = tagRepository
        private set

    /**
     * Each update assigns a new copied value rather than changing the current one, so collectors
     * of `state` always receive a fresh snapshot.
     */
    private val _state = MutableStateFlow(ZennoNixTagState())
    val state = _state.asStateFlow()

    init {
        observeSubscribedTags()
    }

    fun observeSubscribedTags() {
        viewModelScope.launch {
            tagRepository.getSubscribedTags(BaseRequestDto()).collect(TagStateCollector())
        }
    }

    /**
     * Counts subscribed tags across all categories. For example, two categories holding 2 and 1
     * subscribed tags give 3, which passes when the configured minimum is 3 and fails when it is
     * 4.
     */
    fun hasMinimumSubscriptions(): Boolean {
        return _state.value.categories.flatMap { it.tagList }.filter { it.subscribed }.size >=
            "quick.subs.tag.min".getConfigInt(PageManager.GENERALPAGEMANAGER)
    }

    /**
     * The local flag changes only on Success, so Loading or Error results from these calls leave
     * the displayed subscription unchanged.
     */
    fun updateSubscription(dto: TagDto, subscribe: Boolean) {
        viewModelScope.launch {
            val processCollector = if (subscribe) {
                tagRepository.subscribeTag(dto)
            } else {
                tagRepository.unsubscribeTag(dto)
            }
            processCollector.collect(SubscriptionResultCollector(dto, subscribe))
        }
    }

    private inner class TagStateCollector: FlowCollector<ResponseState<*>> {
        override suspend fun emit(value: ResponseState<*>) {
            handleState(value)
        }

        private suspend fun handleState(state: ResponseState<*>) {
            when (state) {
                is ResponseState.Error -> {
                    _state.value = _state.value.copy(errorMessage = state.errorMessage)
                }
                is ResponseState.Loading -> {
                    // The loading flag is taken from the emitted state itself, so the same branch
                    // both sets and clears it.
                    _state.value = _state.value.copy(loading = state.loading)
                }
                is ResponseState.Success<*> -> {
                    // Success data for this stream is expected to be the category list response,
                    // and it replaces the categories wholesale.
                    val responseDto = state.data as TagListBySubscribedCategoryResponseDto
                    _state.value = _state.value.copy(categories = responseDto.categoryTagList)
                }
            }
        }
    }

    private inner class SubscriptionResultCollector(private val dto: TagDto, private val subscribe: Boolean) : FlowCollector<ResponseState<*>> {
        override suspend fun emit(value: ResponseState<*>) {
            handleState(value)
        }

        private suspend fun handleState(state: ResponseState<*>) {
            if (state is ResponseState.Success<*>) {
                val updatedCategories = _state.value.categories.map {
                    // Only categories that contain the tag id are rebuilt, and any other category
                    // is kept as it is. A tag listed in several categories is updated in each of
                    // them.
                    if (it.tagList.any { it.id == dto.id }) it.copy(tagList = it.tagList.map { tag ->
                        if (tag.id == dto.id) tag.copy(subscribed = subscribe) else tag
                    }.toMutableList()) else it
                }
                _state.value = _state.value.copy(categories = updatedCategories)
            }
        }
    }
}
