/*
 * Collects the repository's image list flow from init and routes each response state to one
 * holder: errors go to errorMessage, loading flags go to loadingState, and successful image lists
 * go into a read-only StateFlow that starts empty.
 */
package com.torrorix.hotdeals.ui.myProfile.avatar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.AvatarListResponseDto
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.remote.ImageRepository

class AvatarSelectViewModel(
	val imageRepository: ImageRepository
) : DisposableViewModel() {
	val loadingState = MutableLiveData<Boolean>()
	val errorMessage = MutableLiveData<String>()

	private val imageListState = MutableStateFlow(listOf<String>())
	val imageList = imageListState.asStateFlow()

	init {
		collectImageList()
	}

	private fun collectImageList() {
		// viewModelScope runs on the main dispatcher, which the LiveData value setters need, and
		// stops collecting when the view model is cleared.
		viewModelScope.launch {
			imageRepository.imageListFlow()
				.collect { state ->
					when (state) {
						is ResponseState.Error -> {
							errorMessage.value = state.errorMessage
						}
						is ResponseState.Loading -> {
							loadingState.value = state.loading
						}
						is ResponseState.Success -> {
							// Requires the Success data to be an AvatarListResponseDto for the
							// cast.
							val imageList = (state.data as AvatarListResponseDto).imageList
							imageListState.emit(imageList)
						}
					}
				}
		}
	}
}
