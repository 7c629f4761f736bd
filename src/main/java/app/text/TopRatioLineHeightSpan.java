package app.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Implementation of LineHeightSpan which positions text within line according to its top ratio
 * <p>
 *
 * @param lineHeight     line height of the span
 * @param topRatio       [0..1] orientation of the text within line, or -1 to use the font's own ascent ratio.
 *                       0 means top of the text will be at the top of the line, 1 means text bottom will be at the bottom of the line.
 * @param useFullAscent  keeps the font's ascent on the first line of the range
 * @param useFullDescent keeps the font's descent on the last line of the range
 */
public final class TopRatioLineHeightSpan implements LineHeightSpan {

    private final float lineHeight;
    private final int startIndex;
    private final int endIndex;
    private final boolean useFullAscent;
    private final boolean useFullDescent;
    private final float topRatio;

    /**
     * Integer.MIN_VALUE marks the metrics as not yet computed; they are computed once from the
     * first font metrics seen.
     */
    private int firstAscent;
    private int otherAscent;
    private int bottom;
    private int lastDescent;
    private int ascentShift;
    private int descentShift;

    public TopRatioLineHeightSpan(float lineHeight, int startIndex, int endIndex, boolean useFullAscent, boolean useFullDescent, float topRatio) {
        super();

        this.lineHeight = lineHeight;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.useFullAscent = useFullAscent;
        this.useFullDescent = useFullDescent;
        this.topRatio = topRatio;
        this.firstAscent = Integer.MIN_VALUE;
        this.otherAscent = Integer.MIN_VALUE;
        this.bottom = Integer.MIN_VALUE;
        this.lastDescent = Integer.MIN_VALUE;

        // Any value other than [0..1] or exactly -1 is rejected at construction.
        if (!((0.0f <= topRatio && topRatio <= 1.0f) || topRatio == -1.0f))
            throw new IllegalStateException("topRatio should be in [0..1] range or -1");

    }

    private final void computeMetrics(Paint.FontMetricsInt fm) {
        // Extra room is the rounded-up line height minus the font's natural height; it may be
        // negative.
        int originHeight = FontMetricsUtils.getFontHeight(fm);
        int dyHeight = (int) Math.ceil(lineHeight);
        int top = 0;
        int bottom = 0;
        float ratio2 = 0.0f;
        int delta = dyHeight - originHeight;
        float ratio = topRatio == -1.0f
                ? (Math.abs((float) fm.ascent) / FontMetricsUtils.getFontHeight(fm))
                : topRatio;
        // When the line is shorter than the font, the descent is reduced by ratio times the
        // shortfall; Math.ceil rounds toward zero for negatives.
        if (delta <= 0) {
            bottom = (int) Math.ceil(delta * ratio);
            bottom += fm.descent;
        } else {
            ratio2 = (1.0f - ratio);
            // When the line is taller, (1 - ratio) of the extra goes below the text. Example:
            // delta 10 and ratio 0.75 gives 3 below the text.
            top = (int) Math.ceil(delta * ratio2);
            bottom = fm.descent;
            bottom += top;
        }

        this.bottom = bottom;

        // Ascent is chosen so that descent minus ascent equals the rounded line height exactly.
        int otherFontAscent = bottom - dyHeight;
        otherAscent = otherFontAscent;
        firstAscent = useFullAscent ? fm.ascent : otherFontAscent;

        lastDescent = useFullDescent ? fm.descent : bottom;

        // These shifts record how much the first line's ascent and the last line's descent differ
        // from the font's own.
        ascentShift = fm.ascent - firstAscent;
        descentShift = lastDescent - fm.descent;
    }

    /**
     * Returns a copy for another range; the copy recomputes its metrics on first use.
     */
    public final TopRatioLineHeightSpan withRange(int startIndex, int endIndex, boolean fullAscentUsed) {
        return new TopRatioLineHeightSpan(lineHeight, startIndex, endIndex, fullAscentUsed, useFullDescent, topRatio);
    }

    public final int getAscentShift() {
        return ascentShift;
    }

    @Override
    public void chooseHeight(CharSequence text, int paragraphStartIndex, int paragraphEndIndex, int lineTop, int lineBottom, Paint.FontMetricsInt fm) {
        // Empty or inverted font metrics are left untouched.
        if (FontMetricsUtils.getFontHeight(fm) <= 0) return;

        boolean isFirstSpan = paragraphStartIndex == startIndex;
        boolean isLastSpan = paragraphEndIndex == endIndex;

        // A single-line range that keeps both the full ascent and full descent needs no change.
        if (isFirstSpan && isLastSpan && useFullAscent && useFullDescent) return;

        if (firstAscent == Integer.MIN_VALUE) {
            computeMetrics(fm);
        }
        // Only the first line of the range may keep the full ascent and only the last may keep the
        // full descent.
        fm.ascent = isFirstSpan ? firstAscent : otherAscent;
        fm.descent = isLastSpan ? lastDescent : bottom;
    }

    public final int getDescentShift() {
        return descentShift;
    }

    public final boolean isUseFullDescent() {
        return useFullDescent;
    }
}
