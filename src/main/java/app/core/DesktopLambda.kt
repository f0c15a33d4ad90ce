package app.core

import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.util.ui.VerboseWarningDialog
import io.reactivex.rxjava3.functions.Consumer

/**
 * The launcher's steps over one value, by [kind]. Kind 10 (NotificationSetupSupplier kind 9, run
 * when the last call has ended): with verbose logging still on, the warning dialog is shown, whose
 * button turns it off; it is shown once at a time (tag "verbose_warning").
 */
class DesktopLambda(@JvmField val activity: DesktopFragmented, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            10 -> {
                val verbose = value as Boolean
                val manager = activity.supportFragmentManager
                if (verbose && !manager.isStateSaved && manager.findFragmentByTag(TAG_VERBOSE_WARNING) == null) {
                    VerboseWarningDialog().show(manager, TAG_VERBOSE_WARNING)
                }
            }
            else -> throw IllegalStateException("DesktopLambda kind $kind")
        }
    }

    companion object {
        const val TAG_VERBOSE_WARNING = "verbose_warning"
    }
}
