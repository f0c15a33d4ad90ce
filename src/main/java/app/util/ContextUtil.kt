package app.util

import android.content.Context

/**
 * Whether a Hilt-style fragment keeps returning its wrapped context after detach (the
 * getContext fix disabled). The app's component binds no override, so the fix stays on and
 * getContext() returns null once the fragment is detached.
 */
object ContextUtil {
    @JvmStatic
    fun isContextFixDisabled(context: Context?): Boolean = false
}
