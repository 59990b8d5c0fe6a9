/*
 * Enumerates response statuses. Each entry pairs a numeric code with a message, and both values
 * are drawn from the nested StatusConstants object.
 */
package com.torrorix.hotdeals.core.model.core

/**
 * Both properties are var, so assigning one changes that entry for every caller that uses it.
 */
enum class Status(var code: Int = 101, var message: String = "Missing parameter") {
    SUCCESS(StatusConstants.CODE_SUCCESS, StatusConstants.MSG_SUCCESS),
    MISSING_PARAMETER(StatusConstants.CODE_MISSING_PARAMETER, StatusConstants.MSG_MISSING_PARAMETER),
    /**
     * MISSING_PARAMETER and INVALID_PARAMETER both carry code 101, so the code alone can't tell
     * them apart; compare the entry or its message instead.
     */
    INVALID_PARAMETER(StatusConstants.CODE_INVALID_PARAMETER, StatusConstants.MSG_INVALID_PARAMETER),
    UNAUTHORIZED(StatusConstants.CODE_UNAUTHORIZED, StatusConstants.MSG_UNAUTHORIZED),
    INTERNAL_SERVER_ERROR(StatusConstants.CODE_INTERNAL_SERVER_ERROR, StatusConstants.MSG_INTERNAL_SERVER_ERROR);

    object StatusConstants {
        const val CODE_SUCCESS = 0
        const val MSG_SUCCESS = "Success"

        const val CODE_MISSING_PARAMETER = 101
        const val MSG_MISSING_PARAMETER = "Missing parameter"

        const val CODE_INVALID_PARAMETER = 101
        const val MSG_INVALID_PARAMETER = "Invalid parameter"

        const val CODE_UNAUTHORIZED = 401
        const val MSG_UNAUTHORIZED = "Not Authenticated"

        const val CODE_INTERNAL_SERVER_ERROR = 410
        const val MSG_INTERNAL_SERVER_ERROR = "Internal server error"
    }
}
