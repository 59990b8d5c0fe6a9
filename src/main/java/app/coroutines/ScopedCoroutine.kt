/*
 * Wraps a caller's continuation uCont as a scoped coroutine, so the coroutine's result goes back
 * to the suspended caller. afterResume resumes uCont in place. afterCompletion first passes uCont
 * through its interceptor, so the caller resumes on its own dispatcher and the resume can be
 * cancelled. On both paths recoverResult turns the completion state into a Result.
 */
@file:Suppress("INVISIBLE_REFERENCE") // recoverResult is internal to kotlinx-coroutines
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public open class ScopedCoroutine<in T>(context_: CoroutineContext, @JvmField public val uCont: Continuation<T>) :
    AbstractCoroutine<T>(context_, true, true), CoroutineStackFrame {

    /**
     * Marks the coroutine as scoped, so its failure reaches the caller through uCont instead of
     * cancelling the parent.
     */
    final override val isScopedCoroutine: Boolean
        get() = true

    /**
     * Links debug stack traces to the caller's frame. getStackTraceElement returns null, so this
     * wrapper adds no element of its own.
     */
    public final override val callerFrame: CoroutineStackFrame?
        get() = uCont as? CoroutineStackFrame

    public final override fun getStackTraceElement(): StackTraceElement? = null

    override fun afterResume(state: Any?) {
        uCont.resumeWith(recoverResult(state, uCont))
    }

    override fun afterCompletion(state: Any?) {
        uCont.intercepted().resumeCancellableWith(recoverResult(state, uCont))
    }
}
