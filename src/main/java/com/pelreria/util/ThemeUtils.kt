package com.pelreria.util

import android.content.Context
import android.util.TypedValue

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

    /**
     * The bundled picture of a word card, drawable icon_<wordId>, or 0 when there is none; the
     * same pictures serve the Chinese cards.
     */
    fun iconResource(context: Context, wordId: String, isChinese: Boolean): Int =
        context.resources.getIdentifier("icon_$wordId", "drawable", context.packageName)
}
