/*
 * Models a response as loading, success or error. Loading and Error extend ResponseState<Nothing>,
 * so covariance lets them stand in for any ResponseState<T>.
 */
package com.torrorix.hotdeals.core.model

import com.torrorix.hotdeals.core.model.model.PopupDto

/**
 * State of a response: loading, success or error.
 */
sealed class ResponseState<out T> {
    data class Loading(val loading: Boolean) : ResponseState<Nothing>()

    data class Success<out T>(val data: T) : ResponseState<T>()

    data class Error(
        val errorMessage: String,
        val popup: PopupDto? = null
    ) : ResponseState<Nothing>()
}
