package desktop

import android.app.KeyguardManager
import com.telvafen.syronor.DesktopFragmented

/**
 * Runs the action the activity held back while the screen was locked, once the user has
 * dismissed the keyguard. A cancelled or failed dismissal drops the action.
 */
class KeyguardDismissCallback(
    private val activity: DesktopFragmented,
    private val initiate: () -> Unit
) : KeyguardManager.KeyguardDismissCallback() {

    override fun onDismissSucceeded() {
        activity.logger.d(activity.tag, "Keyguard dismissed")
        initiate()
    }

    override fun onDismissCancelled() {
        activity.logger.d(activity.tag, "Keyguard dismissal cancelled")
    }

    override fun onDismissError() {
        activity.logger.w(activity.tag, "Keyguard dismissal failed")
    }
}
