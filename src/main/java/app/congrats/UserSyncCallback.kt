/*
 * Declares one callback with no arguments, which carries no sync result back to the caller.
 */
package app.congrats

/** Told when a sync of the user's progress with the server has finished. */
interface UserSyncCallback {
    fun onSyncFinished()
}
