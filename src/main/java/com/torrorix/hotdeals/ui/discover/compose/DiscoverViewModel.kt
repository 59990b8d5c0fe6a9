/*
 * Holds the discover screen state in a StateFlow and fills it from the config repository's
 * discover stream, which starts being collected as soon as the view model is created. The follow
 * and subscribe actions each launch a coroutine in viewModelScope, call the matching repository
 * flow and, only on Success, patch the matching entries in the current discover list through one
 * of the private set helpers. Those helpers rebuild the list with map and copy and replace the
 * whole state value, so collectors of uiState see a new object for each change. Loading and Error
 * results from the actions leave the state untouched.
 */
package com.torrorix.hotdeals.ui.discover.compose

import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.CategoryDto
import com.torrorix.hotdeals.core.model.model.DiscoverGroupType
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.model.UserDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.discover.compose.DiscoverUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.ConfigRepository
import app.remote.TagRepository
import app.repository.CategoryRepository
import app.repository.UserProfileRepository

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    val discoverRepository: ConfigRepository,
    val categoryRepository: CategoryRepository,
    val tagRepository: TagRepository,
    val userRepository: UserProfileRepository,
) : DisposableViewModel() {
    /**
     * Private mutable source; outside code reads uiState, a read-only view of the same value.
     */
    private val _uiState = MutableStateFlow(DiscoverUiState())
    val uiState: StateFlow<DiscoverUiState> = _uiState.asStateFlow()

    init {
        // Collection starts at construction, so the screen gets its first state without an
        // explicit call.
        loadDiscover()
    }

    /**
     * Walks every CATEGORY group and sets subscribed on each category whose id equals dto.id,
     * passing other groups and categories through unchanged. Example: groups [CATEGORY with ids 1
     * and 2, TAG] with dto.id 2 and true give id 1 unchanged, id 2 subscribed=true, and the TAG
     * group untouched.
     */
    private fun setCategorySubscribed(dto: CategoryDto, isSubscribed: Boolean) {
        val discoverList = uiState.value.discoverList.map { item ->
            if (item.type == DiscoverGroupType.CATEGORY) {
                val newCategoryList = item.categoryList.map { category ->
                    if (category.id == dto.id) {
                        category.copy(subscribed = isSubscribed)
                    } else {
                        category
                    }
                }
                item.copy(categoryList = newCategoryList)
            } else {
                item
            }
        }
        // Copying from the current value keeps every field other than discoverList as it was.
        _uiState.value = _uiState.value.copy(discoverList = discoverList)
    }

    /**
     * Same pattern as setCategorySubscribed, limited to TAG groups and their tagList.
     */
    private fun setTagSubscribed(dto: TagDto, isSubscribed: Boolean) {
        val discoverList = uiState.value.discoverList.map { item ->
            if (item.type == DiscoverGroupType.TAG) {
                val newTagList = item.tagList.map { tag ->
                    if (tag.id == dto.id) {
                        tag.copy(subscribed = isSubscribed)
                    } else {
                        tag
                    }
                }
                item.copy(tagList = newTagList)
            } else {
                item
            }
        }
        _uiState.value = _uiState.value.copy(discoverList = discoverList)
    }

    /**
     * Same pattern for USER groups; the isSubscribed argument is written to following.
     */
    private fun setUserFollowing(dto: UserDto, isSubscribed: Boolean) {
        val discoverList = uiState.value.discoverList.map { item ->
            if (item.type == DiscoverGroupType.USER) {
                val newUserList = item.userList.map { user ->
                    if (user.id == dto.id) {
                        user.copy(following = isSubscribed)
                    } else {
                        user
                    }
                }
                item.copy(userList = newUserList)
            } else {
                item
            }
        }
        _uiState.value = _uiState.value.copy(discoverList = discoverList)
    }

    /**
     * The flag picks the follow or unfollow flow; the local list changes only after Success, so a
     * failed request leaves the shown state as it was.
     */
    fun followUser(dto: UserDto, followUser: Boolean) {
        viewModelScope.launch {
            (
                if (followUser) {
                    userRepository.followUser(dto)
                } else {
                    userRepository.unfollowUser(dto)
                }
                ).collect { responseState ->
                when (responseState) {
                    is ResponseState.Error -> {}
                    is ResponseState.Loading -> {}
                    is ResponseState.Success -> {
                        setUserFollowing(dto, followUser)
                    }
                }
            }
        }
    }

    /**
     * Each call launches another collector in viewModelScope, which keeps running until that scope
     * is cancelled.
     */
    fun loadDiscover() {
        viewModelScope.launch {
            discoverRepository.observeDiscover().collect { responseState ->
                when (responseState) {
                    is ResponseState.Error -> {
                        // The error message shows the retry row.
                        _uiState.value = uiState.value.copy(showLoading = false, errorMessage = responseState.errorMessage)
                    }
                    is ResponseState.Loading -> {
                        // Only Loading with loading true resets the whole state to defaults,
                        // dropping the previous list and error; loading false changes nothing.
                        if (responseState.loading) {
                            _uiState.value = DiscoverUiState()
                        }
                    }
                    is ResponseState.Success -> {
                        // Positional arguments follow DiscoverUiState's constructor order, here
                        // clearing the loading flag, taking the new list and clearing the error;
                        // reordering that class's properties would change what these set.
                        _uiState.value = uiState.value.copy(
                            false,
                            responseState.data.discoverList,
                            null,
                        )
                    }
                }
            }
        }
    }

    /**
     * isSubscribed chooses insertCategory or updateCategory; on Success each matching category
     * entry's subscribed flag becomes isSubscribed.
     */
    fun subscribeCategory(dto: CategoryDto, isSubscribed: Boolean) {
        viewModelScope.launch {
            (
                if (isSubscribed) {
                    categoryRepository.insertCategory(dto)
                } else {
                    categoryRepository.updateCategory(dto)
                }
                ).collect { responseState ->
                when (responseState) {
                    is ResponseState.Error -> {}
                    is ResponseState.Loading -> {}
                    is ResponseState.Success -> {
                        setCategorySubscribed(dto, isSubscribed)
                    }
                }
            }
        }
    }

    /**
     * The flag chooses subscribeTag or unsubscribeTag, and the visible tag entry is updated only
     * on Success.
     */
    fun subscribeTag(dto: TagDto, isSubscribed: Boolean) {
        viewModelScope.launch {
            (
                if (isSubscribed) {
                    tagRepository.subscribeTag(dto)
                } else {
                    tagRepository.unsubscribeTag(dto)
                }
                ).collect { responseState ->
                when (responseState) {
                    is ResponseState.Error -> {}
                    is ResponseState.Loading -> {}
                    is ResponseState.Success -> {
                        setTagSubscribed(dto, isSubscribed)
                    }
                }
            }
        }
    }
}
