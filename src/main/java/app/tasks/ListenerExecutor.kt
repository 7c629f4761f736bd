/*
 * Executor that runs each command immediately inside execute, with no queue or thread switch.
 */
package app.tasks

import java.util.concurrent.Executor

/** Runs a task's completion listener on the thread that completes the task. */
internal object ListenerExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
