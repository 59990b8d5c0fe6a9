/*
 * Models screen state as loading, an error with an optional cause, or loaded data.
 */
package app.ui.compose

sealed class UiState<out T : Any>{
    data class Loading(val loading: Boolean):UiState<Nothing>()
    data class Error(val message: String,val cause: Exception? = null):UiState<Nothing>()
    data class Success<T:Any>(val data: T):UiState<T>()
}
