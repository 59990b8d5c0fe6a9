package app.network

import java.security.Permission

/**
 * restartApp() ends the process with Runtime.exit(0); under the host that would end the test JVM. While [run]
 * runs its block, an exit is stopped and its status handed back instead, also when the exit came inside a coroutine
 * whose exception handler took the stop.
 */
object ExitTrap {
    private var reached: Int? = null

    private class Exited(val status: Int) : SecurityException("exit($status)")

    private class Trap : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            reached = status
            throw Exited(status)
        }
    }

    /** The exit status the block reached, or null when it did not exit. */
    @Suppress("DEPRECATION")
    fun run(block: () -> Unit): Int? {
        reached = null
        System.setSecurityManager(Trap())
        try {
            block()
            return reached
        } catch (e: Throwable) {
            return generateSequence(e) { it.cause }.filterIsInstance<Exited>().firstOrNull()?.status ?: throw e
        } finally {
            System.setSecurityManager(null)
        }
    }
}
