package app.storage

/** kotlin-reflect's storage manager, which makes the lazy values it locks. */
typealias ExternalSignatureResolver = kotlin.reflect.jvm.internal.impl.storage.StorageManager
