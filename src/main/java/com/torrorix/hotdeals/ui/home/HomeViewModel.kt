/*
 * Keeps home-screen state. Construction starts a one-time category load into LiveData and a
 * story-flow collection that lasts as long as viewModelScope. Each story batch comes back through
 * StoryListCollector, lands in stories, and regroupStories publishes the ordered list through
 * sections.
 */
package com.torrorix.hotdeals.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import category.CategoryInteractor
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.story.StoryGroupDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import ui.home.header.HomeFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import app.ui.compose.UiState
import app.story.StoryFlowProvider

class HomeViewModel(
    val activeCategoryListUseCase: CategoryInteractor,
    val getLatestStoryListUseCase: StoryFlowProvider,
    private val prefs: AppPreferences
) : DisposableViewModel() {
    var selectedTab: HomeFilter = HomeFilter.HOTDEALS
    var selectedIndex: Int = 0

    val mutableLoading = MutableLiveData<Boolean>()

    /**
     * Written by StoryListCollector; batches are appended, so a group sent twice appears twice.
     */
    val stories = mutableListOf<StoryGroupDto>()

    /**
     * Stays Loading(true) until regroupStories runs with a non-empty stories list.
     */
    private val mutableSections = MutableStateFlow<UiState<List<StoryGroupDto>>>(UiState.Loading(true))
    val sections: StateFlow<UiState<List<StoryGroupDto>>> = mutableSections.asStateFlow()

    private val mutableCategories = MutableLiveData<List<CategoryDto>>()
    val categories: LiveData<List<CategoryDto>> = mutableCategories

    private val mutableError = MutableLiveData<String?>()
    val error: LiveData<String?> = mutableError

    init {
        loadCategories()
        observeStories()
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // Cleared in both result branches below.
            mutableLoading.value = true

            val result = activeCategoryListUseCase.loadCategories()
            result.onSuccess {
                mutableCategories.value = it.categoryDtoList
                mutableLoading.value = false
            }
            result.onFailure {
                mutableError.postValue(it.message)
                mutableLoading.value = false
            }
        }
    }

    private fun observeStories() {
        viewModelScope.launch {
            // collect suspends while the flow emits, so this coroutine lives until the flow
            // completes or the scope is cancelled.
            getLatestStoryListUseCase.getStories().collect(StoryListCollector(this@HomeViewModel))
        }
    }

    fun regroupStories() {
        // Nothing is published; sections keeps its previous value.
        if (stories.isEmpty()) return

        val viewed = prefs.getViewedStoryIds()
        val unviewed = mutableListOf<StoryGroupDto>()
        val viewedNonPermanent = mutableListOf<StoryGroupDto>()

        // Viewed, non-permanent groups are moved behind all others
        for (story in stories) {
            // A viewed permanent group stays in the first section.
            if (story.id in viewed && !story.permanent) {
                viewedNonPermanent += story
            } else {
                unviewed += story
            }
        }

        // Both lists go highest order first. Example: A(order 1, permanent, viewed), B(order 3,
        // viewed), C(order 2) give [C, A] and [B], published as [C, A, B].
        val unviewedSorted = unviewed.sortedWith(NonPermanentOrderComparator())
        val viewedSorted = viewedNonPermanent.sortedWith(PermanentOrderComparator())

        mutableSections.value = UiState.Success(unviewedSorted + viewedSorted)
    }
}
