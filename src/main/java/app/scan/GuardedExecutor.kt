/*
 * Wraps an Executor so that once shutdown() is called, new commands are dropped and queued
 * commands that have not started yet are skipped when they run.
 */
package app.scan

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class GuardedExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()

    private fun runUnlessShutdown(command: Runnable) {
        if (shutdown.get()) return
        command.run()
    }

    override fun execute(command: Runnable) {
        if (shutdown.get()) return
        executor.execute { runUnlessShutdown(command) }
    }

    fun shutdown() {
        shutdown.set(true)
    }
}
