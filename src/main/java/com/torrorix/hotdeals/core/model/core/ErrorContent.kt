/*
 * Holds three mutable, nullable error details: exception text, a user message and a popup.
 */
package com.torrorix.hotdeals.core.model.core

import com.torrorix.hotdeals.core.model.model.PopupDto

class ErrorContent(
    var exceptionMessage: String? = null,
    var userMessage: String? = null,
    var popup: PopupDto? = null
)
