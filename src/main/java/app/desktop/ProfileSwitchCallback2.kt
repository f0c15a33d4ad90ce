/*
 * A function object used as the two handlers of a profile-switch subscription: action 0 logs the
 * stream's error, and any other action pops the back stack to the fragment's destinationId,
 * inclusive, closing the screen.
 */
package app.desktop

import androidx.navigation.fragment.findNavController
import app.shared.formatErrorMessage

class ProfileSwitchCallback2(val fragment: ProfilePreferenceFragment, val action: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val e = p1 as Throwable
                val logger = fragment.log
                if (logger.level <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "pop up on profile switch stream failed", true)
                    logger.writer.write(LogLevel.Error, fragment.logTag, message)
                }
            }
            else -> {
                val logger = fragment.log
                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, fragment.logTag, "closing profile-dependent preference-fragment")
                }
                // inclusive true removes the destination itself along with anything above it.
                fragment.findNavController().popBackStack(fragment.destinationId, true)
            }
        }
    }
}
