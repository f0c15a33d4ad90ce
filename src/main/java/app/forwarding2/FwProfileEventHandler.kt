/*
 * Routes each stream value to the edit fragment according to a kind fixed at construction. Kind 0
 * binds an available profile to the preference screen, and kind 4 shows or hides that screen. Kind
 * 2 shows an error dialog, while kind 1, kind 3 and any other value log a failure at error level.
 * Each branch casts its input to the type it expects, so a value of the wrong type throws
 * ClassCastException.
 */
package app.forwarding2

import app.dispatch3.PlaybackHolder
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.rx.functions.Consumer
import app.shared.PreferenceHelper
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger
import com.telvafen.syronor.forwarding.editfwprofile.EditAvailableFwProfileFragment

// Stream consumers of the edit fragment; kind selects which one this instance is.
internal class FwProfileEventHandler(
    private val fragment: EditAvailableFwProfileFragment,
    private val kind: Int
): Consumer<Any> {

    override fun accept(v: Any) {
        when (kind) {
            0 -> {
                val value = v as FwProfile

                // Profiles of any other type are ignored. The two handled types are assumed to be
                // ImmutableFwProfile, so the cast throws for any other FwProfile implementation.
                if (value.type == AvailabilityStatus.Available || value.type == AvailabilityStatus.CustomAvailable) {
                    value as ImmutableFwProfile

                    // Builds a mutable working copy for the listener, while the immutable value is
                    // what the screen displays. The busy fields map onto the busyOrUnregistered
                    // fields.
                    val profile = EditableFwProfile(
                        id = value.id,
                        name = value.name,
                        type = value.type,
                        customName = value.customName,
                        statusMessage = value.statusMessage,
                        sortOrder = value.sortOrder,
                        noAnswerForwardTo = value.noAnswerForwardTo,
                        noAnswerForwardInternalsTo = value.noAnswerForwardInternalsTo,
                        busyOrUnregisteredForwardTo = value.busyForwardTo,
                        busyOrUnregisteredForwardInternalsTo = value.busyForwardInternalsTo,
                        noAnswerVMail = value.noAnswerVMail,
                        busyVMail = value.busyVMail,
                        acceptPush = value.acceptPush,
                        externalsVMail = value.externalsVMail
                    )

                    // Fills the preference screen from the immutable profile. It hands the
                    // editable copy, a ForwardingCallbacks of kind 0 and fragment::onError to a
                    // PlaybackHolder, which serves as the change listener.
                    fragment.bindPreferences(
                        fields = value,
                        group = fragment.preferenceScreen,
                        listener = PlaybackHolder(
                            6,
                            profile,
                            ForwardingCallbacks(0, fragment),
                            fragment::onError,
                            false
                        )
                    )
                }
            }
            1 -> {
                val e = v as Throwable
                val logger: Logger = fragment.logger
                // The message is formatted only when error level is enabled. Kind 3 and the else
                // branch use the same guard and differ only in their text.
                if (logger.minLevel <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "available stream subscription failed", true)
                    logger.sink.log(LogLevel.Error, fragment.logTag, message)
                }
            }
            2 -> {
                val e = v as Throwable
                ErrorDialogs.show(fragment, e, false)
            }
            3 -> {
                val e = v as Throwable
                val logger: Logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "failed to update fwProfile", true)
                    logger.sink.log(LogLevel.Error, fragment.logTag, message)
                }
            }
            4 -> {
                val visible = v as Boolean
                // A single Boolean shows or hides the whole preference screen.
                PreferenceHelper.setVisible(fragment.preferenceScreen, visible)
            }
            else -> {
                // Every kind outside 0 to 4 is treated as a visibility-update failure.
                val e = v as Throwable
                val logger: Logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "Failed to update visibility", true)
                    logger.sink.log(LogLevel.Error, fragment.logTag, message)
                }
            }
        }
    }
}
