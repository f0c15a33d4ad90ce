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

    /** The same setting under the name the dev screen reads it by. */
    @JvmStatic
    fun isGetContextFixDisabled(context: Context?): Boolean = isContextFixDisabled(context)

    /** The same setting under the names the forwarding screens read it by. */
    @JvmStatic
    fun isValid(context: Context?): Boolean = isContextFixDisabled(context)

    @JvmStatic
    fun isDisabled(context: Context?): Boolean = isContextFixDisabled(context)

    /** The same setting under the name the chat dialogs read it by (they store it as disableGetContextFix). */
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context?): Boolean = isContextFixDisabled(context)
}
