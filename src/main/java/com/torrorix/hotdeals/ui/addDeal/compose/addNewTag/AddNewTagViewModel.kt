/*
 * Turns a tag-creation request into screen state. createTag collects the repository's
 * ResponseState flow in viewModelScope and maps each emission onto one private MutableStateFlow,
 * which the UI reads through the read-only state. resetState puts it back to the idle value so the
 * screen can start again.
 */
package com.torrorix.hotdeals.ui.addDeal.compose.addNewTag

import androidx.lifecycle.viewModelScope
import app.remote.TagRepository
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.TagResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddNewTagViewModel(
    val tagRepository: TagRepository
) : DisposableViewModel() {

    /**
     * Loading(false) is the idle starting value: nothing is in progress and nothing has been
     * created yet.
     */
    private val uiState = MutableStateFlow<UiState<TagDto>>(UiState.Loading(false))
    val state: StateFlow<UiState<TagDto>> = uiState.asStateFlow()

    /**
     * Each call starts its own coroutine, so overlapping calls all write into the same uiState and
     * the latest emission wins.
     */
    fun createTag(name: String) {
        viewModelScope.launch {
            tagRepository.createTag(name).collect { responseState ->
                when (responseState) {
                    is ResponseState.Error -> {
                        uiState.value = UiState.Error(
                            message = responseState.errorMessage
                        )
                    }

                    is ResponseState.Loading -> {
                        // A Loading(false) emission is ignored, so the state keeps whatever it
                        // last held.
                        if (responseState.loading) {
                            uiState.value = UiState.Loading(true)
                        }
                    }

                    is ResponseState.Success<*> -> {
                        // Only a response that carries a tag moves the screen to success
                        (responseState.data as TagResponseDto).tagDto?.let {
                            uiState.value = UiState.Success(it)
                        }
                    }
                }
            }
        }
    }

    fun resetState() {
        // Sets the same idle value as the initial one.
        uiState.value = UiState.Loading(false)
    }
}
