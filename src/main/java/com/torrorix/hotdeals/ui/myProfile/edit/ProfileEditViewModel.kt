/*
 * Handles the profile edit screen's image upload and verification-email actions. Each action runs
 * as a coroutine in viewModelScope that collects a repository flow of ResponseState into its own
 * collector. An upload chains into a second step: on success UploadImageCollector calls
 * updateImageUrl, and its UpdateImageUrlCollector publishes the saved URL through
 * imageUrlReadState only after saving succeeds. Loading states from all three flows write to the
 * shared loadingLiveData, while the email flow reports through errorLiveData and messageLiveData.
 */
package com.torrorix.hotdeals.ui.myProfile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.imageupload.ImageUploader
import app.remote.ImageRepository
import app.repository.UserProfileRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.response.ImageUploadResponseDto
import com.torrorix.hotdeals.core.model.response.SendVeriyfEmailAdressEmailResponseDto
import com.torrorix.hotdeals.ui.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File

class ProfileEditViewModel(
  val imageUploadUseCase: ImageUploader,
  val userRepository: UserProfileRepository,
  val imageRepository: ImageRepository
) : BaseViewModel() {
  val messageLiveData: MutableLiveData<String?> = MutableLiveData()
  val errorLiveData: MutableLiveData<String?> = MutableLiveData()
  val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

  private val pendingLiveData = MutableLiveData<Any>()
  private val imageUrlStateFlow = MutableStateFlow<List<String>>(emptyList())

  private val imageUrlState: StateFlow<List<String>> = imageUrlStateFlow.asStateFlow()

  private val imageUrlFlow = MutableStateFlow<String?>(null)

  /**
   * As a StateFlow it drops an emission equal to its current value, so observers are not notified
   * a second time by two failures in a row or by saving the same URL again.
   */
  val imageUrlReadState: StateFlow<String?> = imageUrlFlow.asStateFlow()

  private val extraLiveData = MutableLiveData<Any?>()

  /**
   * send verification email address
   */
  fun sendVerificationEmail() {
    // Each call starts its own coroutine with a fresh collector. The collectors set LiveData
    // values directly, which works because viewModelScope runs on the main dispatcher.
    viewModelScope.launch {
      userRepository
        .sendVerificationEmail()
        .collect(VerifyEmailCollector(this@ProfileEditViewModel))
    }
  }

  /**
   * update image url
   */
  fun updateImageUrl(imageUrl: String) {
    viewModelScope.launch {
      imageRepository
        .saveImageUrl(imageUrl).collect(
          UpdateImageUrlCollector(
            this@ProfileEditViewModel, imageUrl
          )
        )
    }
  }

  /**
   * upload image
   */
  fun uploadImage(file: File) {
    // This is only the first step of the upload; the URL is published after the follow-up save in
    // updateImageUrl, not here.
    viewModelScope.launch {
      imageUploadUseCase.upload(
        type = ImageUploadType.USER,
        file = file
      ).collect(UploadImageCollector(this@ProfileEditViewModel))
    }
  }

  /**
   * upload image Collector
   */
  class UploadImageCollector(
    private val model: ProfileEditViewModel
  ) : FlowCollector<ResponseState<ImageUploadResponseDto>> {

    override suspend fun emit(value: ResponseState<ImageUploadResponseDto>) {
      handleUploadResponse(value)
    }

    /**
     * handle upload response
     */
    private suspend fun handleUploadResponse(it: ResponseState<ImageUploadResponseDto>) {
      when {
        // Error clears the URL, Success moves on to saving it, and Loading only toggles the
        // loading flag. This nested class can reach the private imageUrlFlow because Kotlin lets
        // nested classes see the outer class's private members.
        it is ResponseState.Error -> {
          // anything in error
          model.imageUrlFlow.emit(null)
        }

        it is ResponseState.Loading -> {
          model.loadingLiveData.value = it.loading
        }

        it is ResponseState.Success -> {
          // save the uploaded image url
          model.updateImageUrl(it.data.imageUrl ?: "")
        }
      }
    }
  }

  /**
   * update image url Collector
   */
  class UpdateImageUrlCollector(
    private val model: ProfileEditViewModel,
    private val url: String
  ) : FlowCollector<ResponseState<*>> {

    override suspend fun emit(value: ResponseState<*>) {
      handleUpdateResponse(value)
    }

    /**
     * handle update response state
     */
    private suspend fun handleUpdateResponse(it: ResponseState<*>) {
      when {
        it is ResponseState.Error -> {
          // anything in error
          model.imageUrlFlow.emit(null)
        }

        it is ResponseState.Loading -> {
          model.loadingLiveData.value = it.loading
        }

        it is ResponseState.Success -> {
          // publish the saved image url
          model.imageUrlFlow.emit(url)
        }
      }
    }
  }

  /**
   * verify Email response state
   */
  class VerifyEmailCollector(
    private val model: ProfileEditViewModel
  ) : FlowCollector<ResponseState<SendVeriyfEmailAdressEmailResponseDto>> {
    override suspend fun emit(value: ResponseState<SendVeriyfEmailAdressEmailResponseDto>) {
      handleVerifyResponse(value)
    }

    private suspend fun handleVerifyResponse(state: ResponseState<SendVeriyfEmailAdressEmailResponseDto>) {
      when {
        state is ResponseState.Error -> {
          model.errorLiveData.value = state.errorMessage
        }

        state is ResponseState.Loading -> {
          model.loadingLiveData.value = state.loading
        }

        state is ResponseState.Success -> {
          // A success without a message leaves messageLiveData unchanged, so observers get no
          // feedback for it.
          state.data.message?.let {
            // success and set message
            model.messageLiveData.value = it
          }
        }
      }
    }
  }

}
