/*
 * Handles side effects of profile changes. Kind 0 removes a profile from the registry when its
 * warning marks it unsupported, and any other kind logs a profile-change error.
 */
package app.callflow

import app.desktop.LogLevel
import app.desktop.Profile
import app.session.ProfileWarning
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class ProfileChangeConsumer(val manager: SessionRefCounter, val kind: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when(kind) {
            0 -> {
                val pair = obj as Pair<*, *>
                val warning = pair.first as ProfileWarning?
                val optionalProfile = pair.second as Optional<*>
                // Both conditions must hold; a null warning or an empty Optional leaves the
                // registry unchanged.
                if (warning == ProfileWarning.Unsupported && optionalProfile.isPresent) {
                    manager.profileRegistry.remove(optionalProfile.get() as Profile)
                }
            }
            else -> {
                val throwable = obj as Throwable
                val logger = manager.log
                val tag = SessionRefCounterTag.TAG
                val level = LogLevel.Error
                // The message is written only when the logger's level is at or below Error.
                if (logger.level <= level) {
                    logger.sink.write(
                        level,
                        tag,
                        formatErrorMessage(throwable, "processProfileChange", false)
                    )
                }
            }
        }
    }
}
