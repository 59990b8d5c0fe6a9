package com.torrorix.hotdeals.viewModel

import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.response.FeedBackResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the states of feedback submission process.
 */
class FeedBackCollector(private val model: FeedBackViewModel) : FlowCollector<ResponseState<FeedBackResponseDto>> {

  /**
   * Handles the different states that can occur during feedback submission.
   * @param state The current state of feedback submission.
   */
  override suspend fun emit(state: ResponseState<FeedBackResponseDto>) {
    // This collector never sets success to false, so after one success it stays true through later
    // states. errorMessage is shared with the length checks in the ViewModel.
    when (state) {
      // If there is an error, set the error message.
      is ResponseState.Error -> model.errorMessage.value = state.errorMessage

      // If loading, set the loading state.
      is ResponseState.Loading -> model.loading.value = state.loading

      // If success, set the success state as true.
      is ResponseState.Success -> model.success.value = true
    }
  }
}
