/*
 * Static-only, with a private constructor. isEllipsized reads one line's ellipsis count, and zero
 * means the line is whole.
 */
package textlayout;

import android.text.Layout;

/** The line-layout helper that app/text's copy of Compose's text code calls. */
public final class TextLayoutUtils {
    private TextLayoutUtils() {}

    /** A line is ellipsized when the layout cut any of its characters. */
    public static boolean isEllipsized(Layout layout, int line) {
        return layout.getEllipsisCount(line) > 0;
    }
}
