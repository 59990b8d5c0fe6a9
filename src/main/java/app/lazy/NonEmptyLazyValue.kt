/*
 * Lazy value built on LazyValueBase that always reports itself non-empty.
 */
package app.lazy

import app.storage.ExternalSignatureResolver

class NonEmptyLazyValue<T : Any>(
        storageManager: ExternalSignatureResolver,
        compute: () -> T
) : LazyValueBase<T>(storageManager, compute) {
    override fun isEmpty(): Boolean = false
}
