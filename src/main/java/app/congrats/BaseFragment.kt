/*
 * Gives each fragment an id that outlives recreation: onCreate reads it from the saved bundle or
 * takes the next value from a counter shared across the process, and onSaveInstanceState writes it
 * back. Subclasses build their view only through createContentView, which onCreateView delegates
 * to. They release view references in clearBindings, which runs after the view is destroyed. Small
 * helpers resolve theme colors and open URLs.
 */
package app.congrats

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicLong
import logging.Logger

abstract class BaseFragment : Fragment() {

    /**
     * Stays 0 until onCreate assigns it.
     */
    private var fragmentId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new fragment takes the next counter value (0, then 1, and so on), while one rebuilt
        // after rotation reuses its saved id without consuming a new value.
        fragmentId = savedInstanceState?.getLong(KEY_FRAGMENT_ID) ?: counter.getAndIncrement()
    }

    override fun onDestroy() {
        // Logs only on final destruction, not when the activity is being recreated for a
        // configuration change.
        if (!activity?.isChangingConfigurations!!) {
            Logger.instance.error("Clearing ConfigPersistentComponent id=%d", fragmentId)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_FRAGMENT_ID, fragmentId)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return createContentView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so subclasses drop view references once the view is already torn down.
        clearBindings()
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View
    abstract fun clearBindings()

    open fun showError(message: String) {
        // No-op.
    }

    fun setLoading(loading : Boolean) {
        // No-op.
    }

    /**
     * The Boolean from resolveAttribute is ignored, so an unresolved attribute returns whatever
     * data the passed TypedValue already held.
     */
    fun Context.getColorFromAttr(@AttrRes attrColor: Int,
                                 typedValue: TypedValue = TypedValue(),
                                 resolveRefs: Boolean = true) : Int {
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    companion object {
        private const val KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID"
        /**
         * Shared by every BaseFragment instance in the process; the atomic increment hands out
         * distinct values across threads.
         */
        private val counter = AtomicLong()
    }

}
