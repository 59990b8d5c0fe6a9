package app.lazy

import app.storage.ExternalSignatureResolver

/** A value that [storageManager] computes once, on the first call. */
abstract class LazyValueBase<T : Any>(storageManager: ExternalSignatureResolver, compute: () -> T) : () -> T {
    private val value = storageManager.createLazyValue(compute)

    override fun invoke(): T = value()

    abstract fun isEmpty(): Boolean
}
