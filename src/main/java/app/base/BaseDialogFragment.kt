/*
 * Splits a DialogFragment's view lifecycle into two abstract steps. The framework's onCreateView
 * hands off to the two-argument onCreateView, and onDestroyView calls releaseBinding.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the result and download dialogs: a subclass inflates its binding in
 * onCreateView(inflater, container) and lets it go in releaseBinding once the view is gone.
 */
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // savedInstanceState is not passed on, so subclasses cannot read it here.
        return onCreateView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so subclasses drop their view references once the view is gone.
        releaseBinding()
    }

    /**
     * Must return a non-null View, although the framework method may return null.
     */
    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View
    abstract fun releaseBinding()
}
