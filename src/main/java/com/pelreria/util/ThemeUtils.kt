package com.pelreria.util

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

/**
 * Reads values of the current theme.
 */
object ThemeUtils {

    /** The resource id that the theme attribute attr points at, e.g. a colour for R.attr.statusBarColor. */
    fun resolveAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    /** Shows "+points" on view, which then floats up and fades out. */
    fun showPointsAnimation(view: TextView, points: Int) {
        view.text = "+$points"
        view.alpha = 1f
        view.translationY = 0f
        view.animate().alpha(0f).translationY(-view.height.toFloat()).setDuration(800).start()
    }
}
