/*
 * Span that takes a letter spacing in pixels and converts it to the em units TextPaint uses, for
 * both measuring and drawing.
 */
package app.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public LetterSpacingSpan(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    private final float letterSpacing;

    private final void applyLetterSpacing(TextPaint ds) {
        float px = ds.getTextSize() * ds.getTextScaleX();
        // A size of zero is skipped so there is no division by zero; for example, 2 px at size 20
        // with scale 1 gives 0.1 em.
        if (px != 0.0f) {
            ds.setLetterSpacing(letterSpacing / px);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyLetterSpacing(ds);
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        applyLetterSpacing(ds);
    }
}
