/*
 * Supplies the two callbacks that BaseLoggingFragment passes to subscribeBy for its profile
 * stream. Kind 0 logs the error at Error under the owner's tag, and any other kind logs at Info
 * and dismisses the owner.
 */
package app.dialog

import app.shared.formatErrorMessage
import app.desktop.LogLevel

// kind 0 handles stream errors, any other kind handles a profile switch.
class ProfileDialogCallback(
    val owner: BaseLoggingFragment,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The value is cast to Throwable, so a kind 0 callback must only ever receive
                // errors.
                val e = value as Throwable

                val fragment = owner

                val logger = fragment.log
                val level = LogLevel.Error

                if (logger.level <= level) {
                    logger.sink.log(level, fragment.logTag, e.formatErrorMessage("pop up on profile switch stream failed", true))
                }
            }
            else -> {
                val fragment = owner

                val logger = fragment.log
                val level = LogLevel.Info

                if (logger.level <= level) {
                    logger.sink.log(level, fragment.logTag, "dismissing profile-dependent dialog-fragment")
                }

                // The emitted profile value is ignored; any emission dismisses the dialog.
                fragment.dismiss()
            }
        }
    }
}
