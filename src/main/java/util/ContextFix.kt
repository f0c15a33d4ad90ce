package util

import android.content.Context
import app.util.ContextUtil

/** The getContext-fix setting of the Hilt-style fragments, under the wizard's name for it. */
object ContextFix {
    @JvmStatic
    fun isDisabled(context: Context?): Boolean = ContextUtil.isContextFixDisabled(context)
}
