package content

import android.content.Context
import android.content.res.ColorStateList

/**
 * Stand-in for AndroidX core's color lookup (androidx.core.content.ContextCompat, not served
 * here): a color state list resource in the context's theme.
 */
object ContextColors {
    @JvmStatic
    fun colorStateList(context: Context, resId: Int): ColorStateList? = context.getColorStateList(resId)
}
