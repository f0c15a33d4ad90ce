/*
 * Reacts to Rx emissions on the schedule list screen, with the mode fixed at construction: modes 0
 * and 1 take a Boolean for the add button's visibility and enabled state, mode 2 opens the
 * add-conference screen, and any other mode leaves through the back stack.
 */
package app.conference.schedule

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.conference.ScheduleListFragment
import app.navigation.navigateSafe
import io.reactivex.rxjava3.functions.Consumer

class ScheduleListConsumer(
    private val fragment: ScheduleListFragment,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val show = value as Boolean
                fragment.binding!!.fab.isVisible = show
            }
            1 -> {
                val enabled = value as Boolean
                fragment.binding!!.fab.isEnabled = enabled
            }
            2 -> {
                // The emitted value is ignored here: the add screen always gets the empty
                // identity's id and pin and an empty array.
                val identity = ScheduleIdentity.Empty
                fragment.findNavController().navigateSafe(
                    ScheduleListFragmentDirections.actionAddConference(
                        identity.scheduleId,
                        identity.pin,
                        arrayOf()
                    ),
                    null
                )
            }
            else -> {
                fragment.findNavController().apply {
                    // The pop is inclusive, so contacts_dest itself is removed along with
                    // everything above it.
                    popBackStack(R.id.contacts_dest, true)
                }
            }
        }
    }
}
