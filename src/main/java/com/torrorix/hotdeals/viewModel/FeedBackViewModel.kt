package com.torrorix.hotdeals.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torrorix.hotdeals.core.model.model.FeedBackDto
import com.torrorix.hotdeals.core.model.model.FeedBackType
import com.torrorix.hotdeals.ui.DisposableViewModel
import app.config.PageConfig
import feedback.FeedBackFragment
import kotlinx.coroutines.launch
import app.remote.FeedbackRepository

/**
 * ViewModel for submitting feedback.
 * @property feedBackRepository repository for feedback data
 * @property cmsManager provide cms error message for current screen
 */
class FeedBackViewModel : DisposableViewModel() {

  val loading = MutableLiveData<Boolean>()
  val success = MutableLiveData<Boolean>()
  val errorMessage = MutableLiveData<String>()
  /**
   * Both lateinit properties must be assigned before submitFeedBack is called; reading either
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var feedBackRepository: FeedbackRepository
  lateinit var cmsManager: PageConfig

  /**
   * Submits a feedback with given details.
   * @param type Type of feedback.
   * @param title Title of feedback.
   * @param description Description of feedback.
   * @param email Email of the user submitting feedback.
   */
  fun submitFeedBack(type: FeedBackType, title: String, description: String, email: String) {

    // Get the minimum title length from the CMS, with the fragment's default.
    val minimumLengthOfTitle = cmsManager.getInt(
      FeedBackFragment.defaultPageManager,
      "feedback.min.length.title",
      FeedBackFragment.minLengthTitle,
    )

    // Get the minimum description length from the CMS, with the fragment's default.
    val minimumLengthOfDescription = cmsManager.getInt(
      FeedBackFragment.defaultPageManager,
      "feedback.min.length.description",
      FeedBackFragment.minLengthDescription,
    )

    // If the title length is shorter than the minimum length, show an error message.
    if (title.length < minimumLengthOfTitle) {
      // The title is checked before the description, so a call with both too short reports only
      // the title error. Lengths are String.length, which counts UTF-16 units: with a minimum of
      // 5, "Deal" (4) fails.
      errorMessage.value = cmsManager.getString(
        FeedBackFragment.defaultPageManager,
        "feedback.error.short.title",
      )

      // Returning here sends nothing and leaves loading and success untouched.
      return
    }

    // If the description length is shorter than the minimum length, show an error message.
    if (description.length < minimumLengthOfDescription) {
      errorMessage.value = cmsManager.getString(
        FeedBackFragment.defaultPageManager,
        "feedback.error.short.description",
      )

      return
    }

    // Create a new feedback object.
    val feedBackDto = FeedBackDto().also {
      // email is copied as given; nothing here checks it.
      it.title = title
      it.description = description
      it.type = type
      it.email = email
    }

    // Launch a coroutine to submit the feedback.
    viewModelScope.launch {
      // Submit the feedback using the feedbackRepository and collect the result with the FeedBackCollector.
      feedBackRepository.submitFeedBack(feedBackDto).collect(FeedBackCollector(this@FeedBackViewModel))
    }
  }
}
