/*
 * Applies the results of the add-participants screen to the fragment, and the selector picks which
 * update accept makes. It can push participants, the selection or notes into the add-participants
 * view model, forward the chosen selection to the schedule view model, react to a save result, or
 * toggle the add buttons and the contact list. Selector 2 disables the conference add button
 * before forwarding, and selector 3 re-enables it only when the save fails.
 */
package app.conference.schedule

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleAddParticipantsFragment
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ContactListData
import app.desktop.DesktopFragmentHelper
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs as DialogsHelper
import io.reactivex.rxjava3.functions.Consumer

class ScheduleParticipantsConsumer(
    @JvmField val fragment: ScheduleAddParticipantsFragment,
    @JvmField val selector: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (selector) {
            0 -> {
                val schedule = t as ScheduleFormState
                fragment.addParticipantsViewModel.setParticipants(schedule.participantList())
            }
            1 -> {
                val selection = t as List<*>
                fragment.addParticipantsViewModel.setParticipants(selection)
            }
            2 -> {
                val (_, selection) = t as Pair<*, List<*>>
                // binding!! throws if the fragment's view is gone, so this must run while the view
                // exists.
                val binding = fragment.binding!!
                (binding.btnConferenceAdd as ExtendedFloatingActionButton).isEnabled = false
                val logger = fragment.logger
                if (logger.minLevel <= LogLevel.Verbose) {
                    val message: String = "applying the selection, size " + selection.size
                    logger.writer.log(LogLevel.Verbose, fragment.logTag, message)
                }
                val scheduleViewModel: ScheduleViewModel = fragment.scheduleViewModel
                // selection!! throws on a null list, so the pair's second element must be present.
                scheduleViewModel.participantsSubject.onNext(selection!!)
            }
            3 -> {
                val (result, inDesktopMode) = t as Pair<Result<ScheduleSaveResult>, Boolean?>
                result.fold<Unit, ScheduleSaveResult>(
                    onSuccess = { saveResult ->
                        when (saveResult.ordinal) {
                            0 -> {
                                // inDesktopMode is unwrapped only on this path, so a null value
                                // throws only for ordinal 0.
                                if (inDesktopMode!!) {
                                    DesktopFragmentHelper.clearText(fragment.desktopActivity())
                                } else {
                                    // Passing true pops this fragment too, not just the screens
                                    // above it.
                                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.scheduleAddParticipantsFragment, true)
                                }
                            }
                            1, 2 -> androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.scheduleAddParticipantsFragment, true)
                        }
                    },
                    onFailure = { error ->
                        DialogsHelper.showError(fragment, error, false)
                        val binding = fragment.binding!!
                        (binding.btnConferenceAdd as ExtendedFloatingActionButton).isEnabled = true
                    }
                )
            }
            4 -> {
                val (hasSchedule, contacts) = t as Pair<Boolean, List<*>>
                val binding = fragment.binding!!
                val button = binding.btnScheduleAdd as FloatingActionButton
                // 0 is View.VISIBLE and 8 is View.GONE: the schedule add button shows only while
                // no schedule exists.
                button.visibility = if (!hasSchedule) 0 else 8
                val conferenceBinding = fragment.binding!!
                val view: View = conferenceBinding.btnConferenceAdd as ExtendedFloatingActionButton
                // The conference add button needs both a schedule and at least one contact.
                view.visibility = if (hasSchedule && !contacts.isEmpty()) 0 else 8
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val selection = t as List<app.contacts2.SelectedParticipant>
                val binding = fragment.binding!!
                (binding.contactList as ContactList).setSelection(selection)
            }
            6 -> {
                val data = t as ContactListData
                val binding = fragment.binding!!
                (binding.contactList as ContactList).setItems(data)
            }
            7 -> {
                val notes = t.toString()
                fragment.addParticipantsViewModel.setNotes(notes)
            }
            else -> {
                // Selector 8 and every unlisted selector submit the form, whatever the value.
                fragment.addParticipantsViewModel.submit()
            }
        }
    }
}
