package app.repository

import com.torrorix.hotdeals.core.model.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Base of the data sources: runs one API call as a flow of states.
 */
interface BaseRepository {
    /**
     * Emits Loading(true), the call's result, then Loading(false). Nothing is sent until the flow
     * is collected.
     */
    fun <T> toFlow(call: suspend () -> ResponseState<T>): Flow<ResponseState<T>> = flow {
        emit(ResponseState.Loading(true))
        emit(call())
        emit(ResponseState.Loading(false))
    }
}
