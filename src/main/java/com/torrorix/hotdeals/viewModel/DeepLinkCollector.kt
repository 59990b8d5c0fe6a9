package com.torrorix.hotdeals.viewModel

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.DeepLinkResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for deep link responses.
 *
 * @property model The ViewModel associated with this collector.
 */
class DeepLinkCollector(private val model: DeepLinkViewModel) : FlowCollector<ResponseState<DeepLinkResponseDto>> {

  /**
   * Handles the response state.
   *
   * @param state The response state.
   */
  override suspend fun emit(state: ResponseState<DeepLinkResponseDto>) {
    // Values are set directly, which LiveData allows only on the main thread; collection runs in
    // viewModelScope, whose dispatcher is the main one. Errors leave both values unchanged.
    when (state) {
      is ResponseState.Error -> {
        // Empty block for error handling.
      }

      is ResponseState.Loading -> {
        // Update loading state in the ViewModel.
        model.loading.value = state.loading
      }

      is ResponseState.Success -> {
        // Retrieve the deep link from the success response.
        val deepLinkResponseDto = state.data.deepLink

        // Update deep link in the ViewModel if it is not null.
        if (deepLinkResponseDto != null) {
          // A null deep link keeps the previous value, so observers are not notified.
          model.deepLink.value = deepLinkResponseDto
        }
      }
    }
  }
}
