/*
 * Keeps the category list, the loading flag and the error message in a StateFlow for the
 * quick-subscriptions screen. Construction starts loadCategories, which feeds that state from the
 * repository's category flow. setSubscribed writes a change through the repository and, once it
 * succeeds, updates the matching entry in the local list. hasEnoughSubscriptions checks the local
 * list against a configured minimum.
 */
package com.torrorix.hotdeals.ui.splashsubscriptons.compose.category

import androidx.lifecycle.viewModelScope
import app.bindingutils.getConfigInt as getConfigIntWithDefault
import app.repository.CategoryRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.PageManager
import com.torrorix.hotdeals.core.model.response.CategoryListResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import zennonix.category.SubscriptionsCategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ZennoNixCategoryVM(val categoryRepository: CategoryRepository) :
    DisposableViewModel() {
    /**
     * Only this class writes here; each update copies the current value, so fields the update does
     * not touch keep their values.
     */
    private val mutableState = MutableStateFlow<SubscriptionsCategoriesState>(
        SubscriptionsCategoriesState()
    )
    public val state: StateFlow<SubscriptionsCategoriesState> = mutableState.asStateFlow()

    init {
        loadCategories()
    }

    /**
     * Each call starts another collector. Error only sets errorMessage, leaving the loading flag
     * and the list as they were. Success casts the data to CategoryListResponseDto, and any other
     * type throws ClassCastException.
     */
    fun loadCategories() {
        viewModelScope.launch {
            categoryRepository.observeAllCategories()
                .collect {
                    when (it) {
                        is ResponseState.Error ->
                            mutableState.value = mutableState.value.copy(errorMessage = it.errorMessage)
                        is ResponseState.Loading ->
                            mutableState.value = mutableState.value.copy(isLoading = it.loading)
                        is ResponseState.Success ->
                            mutableState.value =
                                mutableState.value.copy(categories = (it.data as CategoryListResponseDto).categoryDtoList)
                    }
                }
        }
    }

    /**
     * For example, if the quick.subs.category.min setting resolves to 3 and two categories are
     * subscribed, this returns false.
     */
    fun hasEnoughSubscriptions(): Boolean {
        return mutableState.value.categories.filter { it.subscribed }.size >=
                getConfigIntWithDefault("quick.subs.category.min", PageManager.GENERALPAGEMANAGER)
    }

    /**
     * true calls insertCategory and false calls updateCategory.
     */
    fun setSubscribed(categoryDto: CategoryDto, subscribed: Boolean) {
        viewModelScope.launch {
            val finalState: Flow<ResponseState<*>> =
                if (subscribed) categoryRepository.insertCategory(categoryDto) else categoryRepository.updateCategory(
                    categoryDto
                )
            finalState.collect() {
                // Other emissions are ignored, so a failed write leaves the local list unchanged;
                // every entry with the same id is updated.
                if (it is ResponseState.Success<*>) {
                    mutableState.value = mutableState.value.copy(categories = mutableState.value.categories.map {
                        if (it.id == categoryDto.id) it.copy(subscribed = subscribed) else it
                    })
                }
            }
        }
    }

}
