package ui.subscriptions.tag

/** The tag subscription screen's state, under the name its view model uses. */
typealias TagUiState = UiState
