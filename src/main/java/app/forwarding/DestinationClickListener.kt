package app.forwarding

import android.os.Bundle
import androidx.navigation.NavController
import androidx.preference.Preference
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType

/**
 * A forward-target preference of a profile editor: a click opens the destination screen
 * (ForwardDestinationFragment) for that profile and rule, with the rule's current state, under the
 * argument names ForwardDestinationFragmentArgs reads.
 */
class DestinationClickListener(
    private val navController: NavController,
    private val profileId: Int,
    private val type: ForwardDestinationType,
    private val state: ForwardDestinationState,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val arguments = Bundle()
        arguments.putInt("fwProfileId", profileId)
        arguments.putSerializable("fwDestType", type)
        arguments.putParcelable("fwDestState", state)
        navController.navigate(DESTINATION_SCREEN, arguments, null)
        return true
    }

    companion object {
        /** The destination screen's id, as ForwardDestinationFragment names itself. */
        const val DESTINATION_SCREEN = 2131362306
    }
}
