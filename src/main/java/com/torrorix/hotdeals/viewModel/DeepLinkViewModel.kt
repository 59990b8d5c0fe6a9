package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.ui.DisposableViewModel
import kotlinx.coroutines.launch
import app.remote.DeepLinkRepository

/**
 * This class handles deep links received by the application.
 * It processes and manages the logic associated with deep links using the DeepLinkRepository.
 *
 * @property deepLinkRepository The repository used for handling deep link data and operations.
 */
class DeepLinkViewModel(var deepLinkRepository: DeepLinkRepository) : DisposableViewModel() {

  /**
   * LiveData to observe changes in the deep link.
   */
  val deepLink = MutableLiveData<String>()

  /**
   * LiveData to observe changes in the loading state.
   */
  val loading = MutableLiveData<Boolean>()

  /**
   * Handles the app link by fetching the deep link from the repository and updates the LiveData objects.
   *
   * @param appLink The app link to handle.
   */
  fun handleAppLink(appLink: String) {
    // Launch a coroutine in the viewModelScope to fetch the deep link.
    viewModelScope.launch {
      // Each call starts its own collection. Earlier calls keep running alongside later ones, and
      // all of them stop when the ViewModel is cleared.
      deepLinkRepository.fetchDeepLink(appLink).collect(DeepLinkCollector(this@DeepLinkViewModel))
    }
  }
}
