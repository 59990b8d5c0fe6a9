package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber's planted trees. `tag` names the next line only.
 */
object Logger {
    /** The same log, for callers that reach it as `Logger.tree`. */
    val tree: Logger
        get() = this

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun d(message: String) = Timber.d(message)

    fun log(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)
}
