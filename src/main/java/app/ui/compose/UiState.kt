package app.ui.compose

sealed class UiState{
    data class Loading(val loading: Boolean):UiState()
    data class Error(val msg: String,val cause: Exception? = null):UiState()
    /**
     * T is non-null, so Success never wraps a null value.
     */
    data class Success<T:Any>(val data: T):UiState()
}
