/*
 * Holds the category list for the subscriptions screen and lets a user subscribe to or unsubscribe
 * from a category. Loading starts in init. It collects the repository's category stream and copies
 * each Success, Error or Loading emission into one StateFlow. setSubscription chooses insert or
 * update from the subscribe flag, and on Success it flips the flag of the matching category in the
 * current list.
 */
package com.torrorix.hotdeals.ui.subscriptions.category

import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.CategoryRepository
import zennonix.category.SubscriptionsCategoriesState

class SubscriptionsCategoriesViewModel(
    val categoryRepository: CategoryRepository,
) : DisposableViewModel() {
    /**
     * Only this class writes here; outside code reads the read-only state view.
     */
    private val uiState: MutableStateFlow<SubscriptionsCategoriesState> = MutableStateFlow(SubscriptionsCategoriesState())
    val state: StateFlow<SubscriptionsCategoriesState> = uiState.asStateFlow()

    init {
        loadCategories()
    }

    fun loadCategories() {
        // The collection runs in viewModelScope and ends when the view model is cleared.
        viewModelScope.launch {
            categoryRepository.observeAllCategories()
                .collect { state ->
                    when (state) {
                        is ResponseState.Success -> {
                            // Success sets the categories and resets errorMessage to its default; an
                            // earlier isLoading stays until a later emission replaces it.
                            uiState.value = uiState.value.copy(
                                categories = state.data.categoryDtoList,
                                errorMessage = SubscriptionsCategoriesState().errorMessage,
                            )
                        }

                        is ResponseState.Error -> {
                            // Error replaces only the message, so the last categories stay on
                            // screen.
                            uiState.value = uiState.value.copy(errorMessage = state.errorMessage)
                        }

                        is ResponseState.Loading -> {
                            // Only Loading emissions set isLoading, so it keeps the value of the
                            // last one.
                            uiState.value = uiState.value.copy(isLoading = state.loading)
                        }
                    }
                }
        }
    }

    fun setSubscription(dto: CategoryDto, subscribe: Boolean) {
        viewModelScope.launch {
            (
                if (subscribe) {
                    // The same dto goes to insert when subscribing and to update when
                    // unsubscribing.
                    categoryRepository.insertCategory(dto)
                } else {
                    categoryRepository.updateCategory(dto)
                }
            ).collect { response ->
                when (response) {
                    is ResponseState.Loading -> {
                        // no-op
                    }
                    is ResponseState.Success -> {
                        // Only Success changes state. Loading and Error leave the list as it was.
                        uiState.value = uiState.value.copy(
                            categories = uiState.value.categories.map {
                                // Items are matched by id. With ids 1, 2, 3 and dto.id 2, only the
                                // second item is copied with the new flag.
                                if (it.id == dto.id) {
                                    it.copy(
                                        subscribed = subscribe
                                    )
                                } else {
                                    it
                                }
                            }
                        )
                    }
                    is ResponseState.Error -> {
                        // no-op
                    }
                }
            }
        }
    }
}
