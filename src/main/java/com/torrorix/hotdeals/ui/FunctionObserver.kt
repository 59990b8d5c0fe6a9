/*
 * Wraps a lambda as a LiveData Observer; equality and hash follow the wrapped function, so two
 * wrappers of the same lambda instance are equal.
 */
package com.torrorix.hotdeals.ui

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
