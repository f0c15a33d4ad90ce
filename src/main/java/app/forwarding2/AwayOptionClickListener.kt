/*
 * Opens the forwarding-destination editor for one side of an away profile when its preference is
 * clicked. The opcode picks the side: 0 edits the internal destination, and any other value edits
 * the external one. Either way, the profile id, the destination type and a copy of the current
 * destination go into ForwardDestinationArguments, which is passed to navigateSafe with the
 * fragment's nav controller.
 */
package app.forwarding2

import androidx.preference.Preference
import app.dispatch4.ErrorDialogs.navigateSafe
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import com.telvafen.syronor.forwarding.editfwprofile.EditAwayFwProfileFragment

class AwayOptionClickListener(
    val awayFwProfile: AwayFwProfile,
    val fragment: EditAwayFwProfileFragment,
    val opcode: Int,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (opcode) {
            0 -> {
                val openFor = ForwardDestinationType.AwayInternal
            // copy() gives the editor its own destination object instead of the one held by
            // awayFwProfile.
            val initialState = awayFwProfile.internalDestination.copy()

            val args = ForwardDestinationArguments(
                awayFwProfile.id,
                openFor,
                initialState)

            navigateSafe(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), args, null)

            // Returning true marks the click as consumed.
            return true
            }
            else -> {
                val openFor = ForwardDestinationType.AwayExternal
            val initialState = awayFwProfile.externalDestination.copy()

            val args = ForwardDestinationArguments(
                awayFwProfile.id,
                openFor,
                initialState)

            navigateSafe(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), args, null)

            return true
            }
        }
    }
}
