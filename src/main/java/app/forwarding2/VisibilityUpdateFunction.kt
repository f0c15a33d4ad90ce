/*
 * Reacts to visibility and profile events on the away-profile edit screen, chosen by opcode.
 * Opcode 0 logs failures at Error level. Opcode 1 takes a Pair, shows or hides the preference
 * screen and applies one voicemail flag to both out-of-office voicemail preferences. Any other
 * opcode pushes an AwayFwProfile into the fragment's profileUpdates.
 */
package app.forwarding2

import app.tuple.V
import app.tuple.i_2
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import app.shared.makeVisible
import com.telvafen.syronor.forwarding.editfwprofile.EditAwayFwProfileFragment

/** Callback dispatcher selected by opcode. */
class VisibilityUpdateFunction(
    val fragment: EditAwayFwProfileFragment,
    val opcode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (opcode) {
        0 -> {
                val throwable = value as Throwable

                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Error) {
                    val msg = throwable.formatErrorMessage("Failed to update visibility", true)
                    logger.writer.write(LogLevel.Error, fragment.elem, msg)
                }
                Unit
            }
        1 -> {
                    val pair = value as Pair<*, *>
                    val visible = pair.i_2 as Boolean
                    val voiceMailEnabled = pair.V as Boolean
                    val screen = fragment.preferenceScreen
                    AwayPreferenceKeys.DEFAULT
                    screen.makeVisible(visible)
                    // The same voiceMailEnabled value reaches both keys, so the internal and
                    // external voicemail options change together.
                    fragment.updatePreference("out_of_office_hours_forward_internals_voice_mail", PreferenceFlagSetter(voiceMailEnabled, 0))
                    fragment.updatePreference("out_of_office_hours_forward_externals_voice_mail", PreferenceFlagSetter(voiceMailEnabled, 1))
                    Unit
                }
        else -> {
                val profile = value as AwayFwProfile
                fragment.profileUpdates.onNext(profile)
                Unit
            }
        }
    }
}
