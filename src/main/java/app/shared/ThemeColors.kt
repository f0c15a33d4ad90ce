package app.shared

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue

/**
 * Colors taken from the current theme or from color resources.
 */
object ThemeColors {
    /** The color the theme gives the attribute [attr] (e.g. android.R.attr.textColorPrimary). */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /** A filter that paints an image in the color resource [colorResId]. */
    @JvmStatic
    fun createColorFilter(context: Context, colorResId: Int): ColorFilter =
        PorterDuffColorFilter(context.getColor(colorResId), PorterDuff.Mode.SRC_IN)
}
