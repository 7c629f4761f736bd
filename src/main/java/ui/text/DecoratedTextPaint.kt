package ui.text

import android.text.TextPaint
import h0.I0_2
import h0.J0_2
import h0.O_2
import h0.Y0_2
import h0.a1_2
import h0.c1_2
import h0.f0_2
import h0.p0_2
import h0.r0_2

internal class DecoratedTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    private val nativePaint: I0_2
    private var brush: j0.g_2? = null
    private var shadow: a1_2
    private var textDecoration: O0.j_2

    var alphaValue: Int
        get() = nativePaint.l()
        set(value) {
            nativePaint.d(value)
        }

    init {
        this.density = density
        nativePaint = O_2.b(this)
        textDecoration = O0.j_2.b.b()
        shadow = a1_2.d.a()
    }

    fun applyBrush(b: f0_2?, size: Long, alpha: Float) {
        // A NaN alpha keeps the paint's current alpha; any other value is clamped, so 1.5 becomes
        // 1 and -0.2 becomes 0.
        if (b is c1_2 && b.b() != p0_2.b.j() || b is Y0_2 && size != g0.l_2.b.a()) {
            b.a(
                size,
                nativePaint,
                if (alpha.isNaN()) nativePaint.a() else alpha.coerceIn(0f, 1f)
            )
        } else {
            // A non-null brush that fails both checks leaves the paint untouched; only a null
            // brush clears what q holds.
            if (b == null) {
                nativePaint.q(null)
            }
        }
    }

    fun applyColor(color: Long) {
        // A colour equal to p0_2.b.j() changes nothing, neither colour nor q.
        if (color != p0_2.b.j()) {
            nativePaint.j(color)
            nativePaint.q(null)
        }
    }

    fun setBrush(textForegroundStyle: j0.g_2?) {
        // Null means "leave as is", not "reset"; equal values are also skipped, so repeated calls
        // don't touch the paint.
        if (textForegroundStyle == null) return

        if (textForegroundStyle != brush) {
            brush = textForegroundStyle
            if (textForegroundStyle == j0.j_2.a) {
                nativePaint.u(J0_2.a.a())
            } else if (textForegroundStyle is j0.k_2) {
                nativePaint.u(J0_2.a.b())
                nativePaint.w(textForegroundStyle.f())
                nativePaint.s(textForegroundStyle.d())
                nativePaint.i(textForegroundStyle.c())
                nativePaint.c(textForegroundStyle.b())
                // the style's e() value is read, but null is set on the paint
                textForegroundStyle.e()
                nativePaint.v(null)
            }
        }
    }

    fun setShadow(shadow: a1_2?) {
        if (shadow == null) return

        if (shadow != this.shadow) {
            this.shadow = shadow
            // The default shadow clears the layer instead of drawing one.
            if (shadow == a1_2.d.a()) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    M0.e_2.b(this.shadow.b()),
                    g0.f_2.o(this.shadow.d()),
                    g0.f_2.p(this.shadow.d()),
                    r0_2.i(this.shadow.c())
                )
            }
        }
    }

    fun setTextDecoration(decoration: O0.j_2?) {
        if (decoration == null) return

        if (decoration != this.textDecoration) {
            this.textDecoration = decoration

            // Both flags are recomputed together, so a decoration without underline also turns off
            // an earlier underline.
            isUnderlineText = textDecoration.d(O0.j_2.b.c())
            isStrikeThruText = textDecoration.d(O0.j_2.b.a())
        }
    }
}
