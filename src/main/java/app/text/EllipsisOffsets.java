/*
 * Computes how far an ellipsized line must be shifted sideways when it overflows the layout:
 * left-to-right lines that start before x = 0, and right-to-left lines that end past the layout
 * width. Each measure adds the width of the ellipsis character to the distance from the line edge
 * to where the ellipsis begins. The five-argument overloads only choose which Paint to measure
 * with.
 */
package app.text;

import textlayout.TextLayoutUtils;

import android.graphics.Paint;
import android.text.Layout;

public abstract class EllipsisOffsets {
    public static final float getLeftEllipsisOffset(Layout layout, int line, Paint paint) {
        float lineLeft = layout.getLineLeft(line);
        if (!TextLayoutUtils.isEllipsized(layout, line) || layout.getParagraphDirection(line) != Layout.DIR_LEFT_TO_RIGHT || lineLeft >= 0.0f) {
            return 0.0f;
        }
        float measureText = paint.measureText("…") + (layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)) - lineLeft);
        if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            // With lineLeft -20, width 100 and measureText 60, centered text gives 20 + 20 = 40,
            // and any other alignment gives 20 + 40 = 60.
            return Math.abs(lineLeft) + ((layout.getWidth() - measureText) / 2.0f);
        }
        return Math.abs(lineLeft) + (layout.getWidth() - measureText);
    }

    // Bit 2 of defaultsMask means the layout's own paint is used.
    public static float getLeftEllipsisOffset(Layout layout, int line, Paint paint, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            paint = layout.getPaint();
        }
        return getLeftEllipsisOffset(layout, line, paint);
    }

    public static final float getRightEllipsisOffset(Layout layout, int line, Paint paint) {
        if (!TextLayoutUtils.isEllipsized(layout, line) || layout.getParagraphDirection(line) != Layout.DIR_RIGHT_TO_LEFT || layout.getWidth() >= layout.getLineRight(line)) {
            return 0.0f;
        }
        float measureText = paint.measureText("…") + (layout.getLineRight(line) - layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line)));
        if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            // With width 100, lineRight 120 and measureText 60, centered text gives -20 - 20 =
            // -40, and any other alignment gives -20 - 40 = -60.
            return (layout.getWidth() - layout.getLineRight(line)) - ((layout.getWidth() - measureText) / 2.0f);
        }
        return (layout.getWidth() - layout.getLineRight(line)) - (layout.getWidth() - measureText);
    }

    // Bit 2 of defaultsMask means the layout's own paint is used.
    public static float getRightEllipsisOffset(Layout layout, int line, Paint paint, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            paint = layout.getPaint();
        }
        return getRightEllipsisOffset(layout, line, paint);
    }
}
