/*
 * Every public function is a one-line alias that fixes a priority and hands off to print, so all
 * output takes the same path. Only log is also a Java static. print finds a throwable, builds the
 * text, then writes one record with Log.println and appends the stack trace after a newline.
 */
package logging

import android.util.Log

/**
 * The app's log: every message goes to Android's log under one tag. Callers reach it directly or
 * through `writer`, `instance` and `logger`, which are this same object.
 */
object Logger {
    private const val TAG = "Pelreria"

    val writer: Logger get() = this
    val instance: Logger get() = this
    val logger: Logger get() = this

    @JvmStatic fun log(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
    fun debug(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
    fun d(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
    fun write(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
    fun logFormat(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)
    fun info(message: Any?, vararg args: Any?) = print(Log.INFO, message, args)
    fun logInfo(message: Any?, vararg args: Any?) = print(Log.INFO, message, args)
    fun warn(message: Any?, vararg args: Any?) = print(Log.WARN, message, args)
    fun e(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
    fun error(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
    fun logError(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
    fun logEE(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)
    fun logException(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)

    /** A throwable, first or last, adds its stack trace; other arguments fill the message's format. */
    private fun print(priority: Int, message: Any?, args: Array<out Any?>) {
        // The message is checked first, and a throwable anywhere in args other than last is not
        // traced.
        val throwable = message as? Throwable ?: args.lastOrNull() as? Throwable
        val text = when {
            // For example, e(ex, "load", 3) logs "load 3" plus ex's trace; with no args, the text
            // is ex's own toString.
            message is Throwable -> args.joinToString(" ").ifEmpty { message.toString() }
            // A trailing throwable skips formatting, so placeholders in the message stay as
            // written. A null message logs "null".
            args.isEmpty() || throwable != null -> message.toString()
            else -> String.format(message.toString(), *args)
        }
        Log.println(priority, TAG, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
