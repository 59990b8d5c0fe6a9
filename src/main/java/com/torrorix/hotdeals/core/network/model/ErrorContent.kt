/*
 * Carries failure details: a technical message, a user-facing message and an optional popup.
 */
package com.torrorix.hotdeals.core.network.model

import com.torrorix.hotdeals.core.model.model.PopupDto

data class ErrorContent(
    var exceptionMessage: String? = null,
    var userMessage: String? = null,
    var popup: PopupDto? = null
)
