/*
 * Builds one app string on demand, chosen by the kind fixed at construction: package-prefixed
 * action names, a name and version line, or an identifier with the Android release.
 */
package app.desktop

import android.os.Build
import com.telvafen.syronor.R

class ServiceStringProvider(
    private val owner: ResourceStrings, private val kind: Int
) : Function0<String> {

    /**
     * Any kind above 3 falls back to a resource string.
     */
    override fun invoke() = when (kind) {
        0 -> "${owner.context.packageName}${'.'}packageName${'.'}ACTION_CALL_HISTORY_MESSAGE"
        1 -> "${owner.context.packageName}.ACTION_CHAT_MESSAGE"
        2 -> "${owner.appName} ${owner.versionName}"
        3 -> "3CXPhone/${owner.versionName} (Android ${Build.VERSION.RELEASE}; Mobile)"
        else -> owner.context.getString(R.string.crash_dialog_device)
    }
}
