/*
 * Handles the profile stream and its errors for the away-profile edit screen, with opcode choosing
 * the branch. Opcode 0 receives a profile and binds it to the preference screen only when its type
 * is Away, CustomAway or OutOfOffice; other types are ignored. Opcode 1 and any opcode other than
 * 0 to 2 log subscription or update failures at Error level. Opcode 2 shows the error to the user
 * through showError.
 */
package app.forwarding2

import app.common.ValueCallback
import app.desktop.LogLevel
import app.ui.showError
import app.shared.formatErrorMessage
import com.telvafen.syronor.forwarding.editfwprofile.EditAwayFwProfileFragment
import io.reactivex.rxjava3.functions.Consumer

/** Callback dispatcher selected by opcode. */
class ProfileUpdateConsumer(
    val fragment: EditAwayFwProfileFragment,
    val opcode: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (opcode) {
        0 -> {
                val data = value as FwProfile
                val status = data.type

                if (status == AvailabilityStatus.Away ||
                    status == AvailabilityStatus.CustomAway ||
                    status == AvailabilityStatus.OutOfOffice
                ) {
                    val away = data as AwayFwProfile

                    // The screen is bound to the original profile, while this field-by-field copy
                    // travels with the visibility callback. The VisibilityUpdateFunction it wraps
                    // has opcode 2, which pushes a profile back into profileUpdates.
                    val copy = AwayFwProfile(away.id,
                        away.name,
                        away.type,
                        away.customName,
                        away.statusMessage,
                        away.internalsForwardTo,
                        away.internalsOutOfOfficeHoursVMail,
                        away.externalsForwardTo,
                        away.externalsOutOfOfficeHoursVMail,
                        away.acceptPush)
                    val onVisibility = ValueCallback(copy, 3, VisibilityUpdateFunction(fragment, 2))
                    fragment.bindPreferences(away, fragment.preferenceScreen, onVisibility)
                }
            }
        1 -> {
                val throwable = value as Throwable

                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    val msg = throwable.formatErrorMessage("fwProfile subscription failed", true)
                    logger.writer.write(LogLevel.Error, fragment.elem, msg)
                }
            }
        2 -> {
                showError(fragment, value as Throwable, false)
            }
        else -> {
                val throwable = value as Throwable

                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    val msg = throwable.formatErrorMessage("failed to update fwProfile", true)
                    logger.writer.write(LogLevel.Error, fragment.elem, msg)
                }
            }
        }
    }
}
