/*
 * Consumes ResponseState values from a flow without acting on them, so collecting it just runs the
 * flow to its end.
 */
package com.torrorix.hotdeals.ui.home

import com.torrorix.hotdeals.core.model.ResponseState
import kotlinx.coroutines.flow.FlowCollector

internal object ViewTrackingCollector : FlowCollector<ResponseState<*>> {
    override suspend fun emit(value: ResponseState<*>) {
        handleState(value)
    }

    // Emitted states are ignored
    private fun handleState(state: ResponseState<*>) {
    }
}
