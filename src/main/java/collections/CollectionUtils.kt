@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections

import java.util.Arrays
import java.util.Collections
import kotlin.collections.builders.ListBuilder

/**
 * Converts a list created by [newListBuilder] to its read-only version.
 *
 * The builder should not be mutated after invoking this function.
 */
fun <E> build(builder: List<E>): List<E> {
    // The cast throws ClassCastException unless the list was created by newListBuilder.
    return (builder as ListBuilder<E>).build()
}

/**
 * Creates a new list builder.
 */
fun <E> newListBuilder(): MutableList<E> = ListBuilder()

/**
 * Creates a new list builder with the specified [initialCapacity].
 */
fun <E> newListBuilder(initialCapacity: Int): MutableList<E> =
    ListBuilder(initialCapacity)

/**
 * Returns an immutable list containing only the specified [element].
 */
fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Returns this array itself when it is a varargs array of exactly `Array<Any?>`, otherwise a copy of it typed as `Array<Any?>`.
 */
fun <T> Array<out T>.copyToArrayOfAny(isVarargs: Boolean): Array<Any?> =
    if (isVarargs && this.javaClass == Array<Any?>::class.java)
        /**
         * The varargs array is returned without copying, so writes through the result reach the
         * caller's array.
         */
        this as Array<Any?>
    else
        Arrays.copyOf(this, this.size, Array<Any?>::class.java)

/**
 * Clears the element in [array] at the specified [index]. If the [index] is out of bounds - does nothing.
 */
fun <T> clearElementAt(index: Int, array: Array<T?>): Array<T?> {
    // An index at or past the end leaves the array unchanged, and the same array is returned
    // either way.
    if (index < array.size)
        array[index] = null
    return array
}
