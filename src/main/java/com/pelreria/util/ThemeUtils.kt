package com.pelreria.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowCompat
import com.pelreria.R
import com.pelreria.data.manager.UserManager
import com.pelreria.features.upgrade.UpgradeOverviewActivity

/**
 * Reads values of the current theme and styles the window's system bars.
 * The members that end in Res, ResId, Id or Resource (and resolveAttribute/resolveAttr/resolveThemeAttr)
 * give the resource id the theme attribute points at; the others give the resolved colour.
 */
object ThemeUtils {

    /** The resource id that the theme attribute attr points at, e.g. a colour for R.attr.statusBarColor. */
    fun resolveAttribute(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    fun resolveAttr(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun resolveThemeAttr(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun resolveColorAttr(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun getThemeColorRes(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun resolveThemeColorRes(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun resolveColorResId(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun resolveColorRes(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun getThemeAttrColor(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun themeResource(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun resolveDrawableRes(context: Context, attr: Int): Int = resolveAttribute(context, attr)
    fun getThemeDrawableId(context: Context, attr: Int): Int = resolveAttribute(context, attr)

    /** The colour (ARGB) that the theme attribute attr resolves to. */
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    fun getThemeColor(context: Context, attr: Int): Int = resolveColor(context, attr)
    fun resolveThemeColor(context: Context, attr: Int): Int = resolveColor(context, attr)
    fun themeColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    /** Called as ThemeUtils.instance.getColor(context, attr). */
    val instance get() = this
    fun getColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Dark status-bar icons on a light theme, light icons on a dark one. */
    fun applyStatusBarStyle(window: Window, isDarkMode: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkMode
    }

    fun applyStatusBar(window: Window, isDarkMode: Boolean) = applyStatusBarStyle(window, isDarkMode)
    fun setStatusBarStyle(window: Window, isDarkMode: Boolean) = applyStatusBarStyle(window, isDarkMode)

    /** The status-bar style of the activity's theme (the theme's isLightTheme). */
    fun applyTheme(activity: Activity) {
        val value = TypedValue()
        val light = activity.theme.resolveAttribute(android.R.attr.isLightTheme, value, true) && value.data != 0
        applyStatusBarStyle(activity.window, !light)
    }

    /** The window draws behind the status bar. */
    fun setEdgeToEdge(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, false)

    /** The window keeps its content below the status bar, with the theme's status-bar style. */
    fun setupWindow(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        (window.context as? Activity)?.let { applyTheme(it) }
    }

    /** A dialog or screen may only start from an activity that is still alive. */
    fun canShowDialog(context: Context): Boolean {
        val activity = context as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * A user who is not premium gets grammar_limit analyses a day (counted under grammar_current);
     * past it the upgrade screen opens instead.
     */
    fun canShowResults(activity: Activity): Boolean {
        if (UserManager.isPremium() || DateHelper.getCounter("grammar_current") < RemoteConfigHelper.getGrammarLimit()) return true
        Toast.makeText(activity, activity.getString(R.string.grammar_limit_reached), Toast.LENGTH_LONG).show()
        activity.startActivity(Intent(activity, UpgradeOverviewActivity::class.java))
        return false
    }

    /** Focuses the view and opens the soft keyboard on it. */
    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Closes the soft keyboard of the activity's window. */
    fun hideKeyboard(activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    /** The bundled picture of a word (drawable word_<id>), 0 when the app has none. */
    fun getWordImageRes(context: Context, wordId: String, isThumbnail: Boolean, isColored: Boolean): Int =
        iconResource(context, wordId, false)

    fun iconResource(context: Context, wordId: String, isChinese: Boolean): Int =
        context.resources.getIdentifier("word_" + wordId.lowercase(), "drawable", context.packageName)

    /** "+points" rises over the view and fades out. */
    fun showPointsAnimation(view: TextView, points: Int) {
        view.text = "+$points"
        view.alpha = 1f
        view.translationY = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(0f).translationY(-dpToPx(40).toFloat()).setDuration(800)
            .withEndAction { view.visibility = View.INVISIBLE }.start()
    }
}
