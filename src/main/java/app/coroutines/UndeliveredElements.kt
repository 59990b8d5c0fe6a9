/*
 * Runs a handler for elements that could not be delivered and wraps any exception it throws in an
 * UndeliveredElementException. onCancellation packages reportUndelivered as a cancellation
 * callback. reportUndelivered passes the resulting exception to handleCoroutineException with the
 * given context instead of throwing it.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

public fun <E> onCancellation(
    onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext
): (Throwable) -> Unit = { reportUndelivered(onUndeliveredElement, element, context) }

public fun <E> reportUndelivered(onUndeliveredElement: (E) -> Unit, element: E, context: CoroutineContext) {
    callUndeliveredHandler(onUndeliveredElement, element)?.let { handleCoroutineException(context, it) }
}

public fun <E> callUndeliveredHandler(
    onUndeliveredElement: (E) -> Unit,
    element: E,
    e: UndeliveredElementException? = null
): UndeliveredElementException? {
    // On success the incoming e is returned unchanged, so a series of calls carries one exception
    // forward.
    return try {
        onUndeliveredElement(element)
        e
    } catch (cause: Throwable) {
        // A new exception is created when none exists yet or when e already wraps this same
        // throwable. Otherwise the throwable is added to e as suppressed.
        if (e == null || e.cause === cause) {
            UndeliveredElementException(
                "Exception in undelivered element handler for $element", cause
            )
        } else {
            e.addSuppressed(cause)
            e
        }
    }
}
