/*
 * Generic envelope that pairs a status with either typed content or error details.
 */
package com.torrorix.hotdeals.core.network.model

import com.torrorix.hotdeals.core.model.core.Status

data class RestResponse<T>(
    val status: Status?,
    val content: T?,
    val errorContent: ErrorContent?
)
