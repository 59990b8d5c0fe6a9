/*
 * Wraps a coroutine Continuation that resumes with a map of remote config entries, so a suspending
 * fetch can report to two plain callbacks; its coroutine context is Dispatchers.Default.
 */
package com.netmera.callbacks

import com.netmera.RemoteConfigEntry

import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class NMRemoteConfigCallback : Continuation<HashMap<String, RemoteConfigEntry>> {

    override val context: CoroutineContext
        get() = Dispatchers.Default

    override fun resumeWith(result: Result<HashMap<String, RemoteConfigEntry>>) {
        if(result.isSuccess) {
            onRemoteConfigFetched(result.getOrThrow())
        } else {
            // A failed Result always carries an exception, so the message is that exception's
            // toString, which includes its class name.
            onRemoteConfigError(result.exceptionOrNull().toString())
        }
    }

    abstract fun onRemoteConfigFetched(data: HashMap<String, RemoteConfigEntry>)

    abstract fun onRemoteConfigError(msg: String)
}
