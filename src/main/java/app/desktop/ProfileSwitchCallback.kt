/*
 * Serves as a callback for a profile switch stream, with caseIndex choosing its role. Case 0 logs
 * an error, and any other case closes the fragment.
 */
package app.desktop

import androidx.navigation.fragment.findNavController
import app.desktop.BaseLogFragment as ProfileDependentFragment

import app.shared.formatErrorMessage

class ProfileSwitchCallback(
        private val fragment: ProfileDependentFragment,
        private val caseIndex: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                // Assumes p1 is a Throwable, so any other value throws ClassCastException.
                val e = p1 as Throwable
                fragment.logger.e(fragment.logTag) { formatErrorMessage(e, "pop up on profile switch stream failed", true) }
            }
            else -> {
                fragment.logger.i(fragment.logTag) { "closing profile-dependent fragment" }
                // Passing true as inclusive also removes destinationId itself from the back stack,
                // not just the entries above it.
                fragment.findNavController().popBackStack(fragment.destinationId, true)
            }
        }
    }
}
