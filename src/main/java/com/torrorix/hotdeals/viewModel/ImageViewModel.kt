package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.MutableLiveData
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.remote.ImageRepository

/**
 * ViewModel holding image data.
 * @property imageRepository repository for image data
 */
class ImageViewModel : DisposableViewModel() {

  private val images = MutableLiveData<List<Any>>()

  private val imageState = MutableLiveData<Any>()
  private val imageError = MutableLiveData<String>()
  /**
   * Reading imageRepository before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var imageRepository: ImageRepository
}
