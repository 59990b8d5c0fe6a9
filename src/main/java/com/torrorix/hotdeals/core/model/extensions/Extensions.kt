package com.torrorix.hotdeals.core.model.extensions

/**
 * Executes the given function [bothNotNull] if both [value1] and [value2] are not null.
 *
 * @param T1 the type of [value1]
 * @param T2 the type of [value2]
 * @param value1 the first nullable value
 * @param value2 the second nullable value
 * @param bothNotNull a function to execute if both [value1] and [value2] are not null
 */
fun <T1 : Any, T2 : Any> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
    // Nothing runs if either value is null; the lambda gets both as non-null values.
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    }
}
