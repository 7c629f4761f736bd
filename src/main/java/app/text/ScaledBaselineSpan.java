package app.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that always changes the baseline of its text.
 * The baseline is changed from the
 * character ascent multiplied by <code>scale</code>.
 *
 */
public class ScaledBaselineSpan extends MetricAffectingSpan {
    public ScaledBaselineSpan(float scale) {
        super();
        this.scale = scale;
    }

    private final float scale;

    @Override
    public void updateDrawState(TextPaint tp) {
        // Ascent is negative, so a positive scale raises the text; Math.ceil rounds toward zero.
        // Example: ascent -20 with scale 0.5 shifts by -10.
        float ascent = tp.ascent();
        tp.baselineShift += (int) Math.ceil(ascent * scale);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measurement applies the same shift as drawing so the measured line height matches what
        // is painted.
        float ascent = tp.ascent();
        tp.baselineShift += (int) Math.ceil(ascent * scale);
    }
}
