package ui.adddeal.addnewtag

import androidx.lifecycle.viewModelScope
import app.remote.TagRepository
import app.ui.compose.UiState
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Creates a tag by name for [AddNewTagBottomSheet]; Success carries the created tag's name.
 */
class AddNewTagViewModel(
    private val tagRepository: TagRepository
) : DisposableViewModel() {

    private val mutableState = MutableStateFlow<UiState<String>>(UiState.Loading(false))
    val state: StateFlow<UiState<String>> = mutableState.asStateFlow()

    fun createTag(name: String) {
        viewModelScope.launch {
            tagRepository.createTag(name).collect {
                when (it) {
                    is ResponseState.Loading -> mutableState.value = UiState.Loading(it.loading)
                    is ResponseState.Error -> mutableState.value = UiState.Error(it.errorMessage)
                    is ResponseState.Success -> mutableState.value = UiState.Success(it.data.tagDto?.name ?: name)
                }
            }
        }
    }

    /** Back to the idle state, so a reused model does not report the last tag again. */
    fun resetState() {
        mutableState.value = UiState.Loading(false)
    }
}
