/*
 * Declares the two calls every view gets: turning loading on or off, and showing an error message.
 */
package app.congrats

/** The view side of every presenter: it shows loading and errors. */
interface BaseWordListener {
    fun setLoading(value: Boolean)

    fun showError(message: String)
}
