/*
 * Static helper for line-height math on Paint.FontMetricsInt.
 */
package app.text;

import android.graphics.Paint;

/** Font metrics helper of the line-height span. */
final class FontMetricsUtils {
    private FontMetricsUtils() {}

    /** The font's natural line height: from its ascent down to its descent. */
    static int getFontHeight(Paint.FontMetricsInt fm) {
        // ascent is negative, so ascent -20 and descent 5 give 25.
        return fm.descent - fm.ascent;
    }
}
