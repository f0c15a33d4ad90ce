package colors

import android.graphics.Color

/**
 * Stand-in for AndroidX core's color blending (androidx.core.graphics.ColorUtils, not served
 * here): lays one ARGB color over another.
 */
object ColorMixer {
    /** [foreground] drawn over [background] (source-over alpha compositing). */
    @JvmStatic
    fun composite(foreground: Int, background: Int): Int {
        val fa = Color.alpha(foreground)
        val ba = Color.alpha(background)
        val a = 0xFF - (0xFF - ba) * (0xFF - fa) / 0xFF
        if (a == 0) return 0
        fun channel(f: Int, b: Int) = (0xFF * f * fa + b * ba * (0xFF - fa)) / (a * 0xFF)
        return Color.argb(
            a,
            channel(Color.red(foreground), Color.red(background)),
            channel(Color.green(foreground), Color.green(background)),
            channel(Color.blue(foreground), Color.blue(background))
        )
    }
}
