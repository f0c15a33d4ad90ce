/*
 * Routes values from the schedule screen's streams into the fragment's views, view model and
 * navigation. Each instance has a fixed caseIndex, and accept casts its argument to the type that
 * case expects. Click cases pass a signal or a participant's data to a view-model emitter. State
 * cases write text, visibility and enabled flags into the binding. Result cases act on a success
 * value or show the failure through ErrorDialogs. The calendar-export case builds a calendar
 * insert or an invitation with generated iCalendar text, checks that an activity can handle it,
 * then navigates on.
 */
package app.conference.schedule

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import app.dispatch4.ContactDiffCallback
import app.dispatch4.ErrorDialogs
import app.desktop.DesktopFragmentHelper
import app.invitation.InvitationIntentBuilder
import app.functions.ValueConsumer
import app.util.FragmentResults
import app.util.HtmlUtils
import biweekly.Biweekly
import biweekly.ICalendar
import biweekly.component.VAlarm
import biweekly.component.VEvent
import biweekly.parameter.Related
import biweekly.property.Action
import biweekly.property.Classification
import biweekly.property.Description
import biweekly.property.Method
import biweekly.property.Organizer
import biweekly.property.Sequence
import biweekly.property.Status
import biweekly.property.Trigger
import biweekly.property.Uid
import biweekly.util.Duration
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.conference.ScheduleFragment
import java.text.DateFormat

/**
 * Handles the schedule screen's event streams; [caseIndex] selects which stream this instance serves.
 */
class ScheduleFragmentObserver(
    val fragment: ScheduleFragment,
    val caseIndex: Int,
) : ValueConsumer<Any> {

    /**
     * The runtime type of t depends on caseIndex: a ParticipantItem, a list, a String, a Boolean,
     * a Triple, a CalendarDateTime or a Result. Several cases ignore t entirely. A value of the
     * wrong type fails its cast with ClassCastException. Indexes not listed fall to the else
     * branch, which reads t as a number.
     */
    override fun accept(t: Any) {
        when (caseIndex) {
            0 -> {
                with(fragment) {
                    // t is ignored; the event only tells the view model that next was pressed.
                    viewModel.nextClicks.emit(Unit)
                }
            }
            1 -> {
                with(fragment) {
                    val navController = findNavController()
                    // NavController.navigate throws IllegalArgumentException when the current
                    // destination has no such action, so this lookup skips a repeated or late
                    // event, such as a second tap after the screen has already moved on.
                    if (navController.currentDestination?.getAction(2131361891) != null) {
                        navController.navigate(2131361891, Bundle(), null)
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val items = t as List<ParticipantItem>
                with(fragment) {
                    // The count is the size of the incoming list, so an empty list shows 0.
                    binding!!.txtParticipantCount.setText(items.size.toString())
                    val adapter = scheduleAdapter
                    val oldData = adapter.items
                    val newData = items
                    // The diff is computed while the adapter still holds the old list. The list is
                    // then swapped before dispatchUpdatesTo, so the notifications reach an adapter
                    // that already reports the new contents. If the callback matches three old
                    // items to the first three of four new ones, only one insertion at position 3
                    // is dispatched instead of a full rebind.
                    val diffResult =
                        DiffUtil.calculateDiff(ContactDiffCallback(2, oldData, newData))
                    adapter.items = items
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
            3 -> {
                with(fragment) {
                    binding!!.txtCount.text = t as String
                }
            }
            4 -> {
                with(fragment) {
                    viewModel.finishClicks.emit(Unit)
                }
            }
            5 -> {
                val item = t as ParticipantItem
                with(fragment) {
                    viewModel.removeParticipantClicks.emit(item.id)
                }
            }
            6 -> {
                // The Triple holds the form state, whether the schedule is new and whether video
                // is offered. Every input below follows isReadOnly, so a read-only schedule shows
                // its values with the inputs disabled and the next button hidden.
                val (formState, isNew, isVideo) = t as Triple<ScheduleFormState, Boolean, Boolean>
                with(fragment) {
                    // The name box is hidden for a new schedule and shown for an existing one.
                    binding!!.txtScheduleName.isVisible = !isNew
                    binding!!.txtScheduleName.isEnabled = formState.isReadOnly.not()
                    binding!!.ltScheduleStartDate.isEnabled = formState.isReadOnly.not()
                    binding!!.ltScheduleEndDate.isEnabled = formState.isReadOnly.not()
                    binding!!.txtStartDate.isEnabled = formState.isReadOnly.not()
                    binding!!.txtStartTime.isEnabled = formState.isReadOnly.not()
                    binding!!.txtEndDate.isEnabled = formState.isReadOnly.not()
                    binding!!.txtEndTime.isEnabled = formState.isReadOnly.not()
                    // Both conditions must hold: on an editable form with isVideo false, the video
                    // checkbox still stays hidden.
                    binding!!.videoCheckbox.isVisible = formState.isReadOnly.not() && isVideo
                    binding!!.addToCalendarCheckbox.isVisible = formState.isReadOnly.not()
                    binding!!.ltAddParticipants.isVisible = formState.isReadOnly.not()
                    binding!!.txtParticipantCount.isEnabled = formState.isReadOnly.not()
                    binding!!.imgParticipants.isEnabled = formState.isReadOnly.not()
                    binding!!.btnScheduleNext.isVisible = formState.isReadOnly.not()
                    // The content layout is made visible only here, so the form first appears when
                    // a state arrives.
                    binding!!.ltContent.isVisible = true
                    binding!!.txtLink.text = formState.link
                    binding!!.txtScheduleName.setText(formState.name)
                    // the meeting's name in the name box
                    binding!!.descriptionEdit.setText(formState.meetingName)
                    // The checked state follows isVideoEnabled() even while the checkbox is
                    // hidden.
                    binding!!.videoCheckbox.isChecked = formState.isVideoEnabled()
                    binding!!.addToCalendarCheckbox.isChecked = formState.addToCalendar
                }
            }
            7 -> {
                val item = t as ParticipantItem
                with(fragment) {
                    val contact = item.contact
                    // A participant without a contact is ignored, and nothing is emitted.
                    if (contact != null) {
                        viewModel.contactClicks.emit(contact)
                    }
                }
            }
            8 -> {
                (t as Result<*>).exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
            9 -> {
                val item = t as ParticipantItem
                with(fragment) {
                    // Emits the opposite of the current selection, so a tap on a selected
                    // participant asks to deselect it, and the reverse.
                    viewModel.toggleClicks.emit(ConnectionEvent(item.id, !item.selected))
                }
            }
            10 -> {
                (t as Result<*>).exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
            11 -> {
                val item = t as ParticipantItem
                with(fragment) {
                    // item.number must be non-null here, or the non-null assertion throws before
                    // anything is emitted.
                    viewModel.dialClicks.emit(DialRequest(item.id, item.number!!))
                }
            }
            12 -> {
                (t as Result<*>).exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
            13 -> {
                val show = t as Boolean
                with(fragment) {
                    binding!!.btnJoinVideo.isVisible = show
                }
            }
            14 -> {
                with(fragment) {
                    viewModel.joinVideoClicks.emit(Unit)
                }
            }
            15 -> {
                val result = t as Result<*>
                with(fragment) {
                    // A Result is either success or failure, so only one of this branch and the
                    // error dialog below runs.
                    if (result.isSuccess) {
                        when (val action = result.getOrNull() as JoinAction) {
                            is OpenExternalUrl -> {
                                // Because activity is read with a safe call, the URL is not opened
                                // while the fragment has no activity.
                                activity?.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(action.url)
                                    )
                                )
                            }
                            is JoinConference -> {
                                // The conference is opened first, and only then is the desktop
                                // restored, through the same host object.
                                DesktopFragmented.openConference(
                                    requireDesktopFragmented(),
                                    action.conferenceId,
                                )
                                DesktopFragmentHelper.returnToDesktop(requireDesktopFragmented())
                            }
                        }
                    }
                    result.exceptionOrNull()?.let {
                        ErrorDialogs.showError(fragment, it, false)
                    }
                }
            }
            16 -> {
                val date = t as CalendarDateTime
                with(fragment) {
                    // Both start fields are formatted from the same Calendar in the default
                    // locale: the date in MEDIUM style and the time in SHORT style.
                    binding!!.txtStartDate.text = DateFormat.getDateInstance(
                        DateFormat.MEDIUM
                    ).format(date.calendar.time)
                    binding!!.txtStartTime.text = DateFormat.getTimeInstance(
                        DateFormat.SHORT
                    ).format(date.calendar.time)
                }
            }
            17 -> {
                val data = t as Boolean
                with(fragment) {
                    // The start and end date layouts share one flag, so they always appear or
                    // disappear together.
                    binding!!.ltScheduleStartDate.isVisible = data
                    binding!!.ltScheduleEndDate.isVisible = data
                }
            }
            18 -> {
                val date = t as CalendarDateTime
                with(fragment) {
                    // Mirrors the start-date case for the end fields.
                    binding!!.txtEndDate.text = DateFormat.getDateInstance(
                        DateFormat.MEDIUM
                    ).format(date.calendar.time)
                    binding!!.txtEndTime.text = DateFormat.getTimeInstance(
                        DateFormat.SHORT
                    ).format(date.calendar.time)
                }
            }
            19 -> {
                val show = t as Boolean
                with(fragment) {
                    binding!!.btnFinish.isVisible = show
                }
            }
            20 -> {
                // Passes an empty ArrayList to FragmentResults.deliver, so no participants are
                // handed back.
                FragmentResults.deliver(fragment, ArrayList())
            }
            21 -> {
                (t as Result<*>).exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
            22 -> {
                val show = t as Boolean
                with(fragment) {
                    // The add layout and its button share one flag.
                    binding!!.ltAdd.isVisible = show
                    binding!!.btnAdd.isVisible = show
                }
            }
            23 -> {
                val show = t as Boolean
                with(fragment) {
                    binding!!.lblParticipants.isVisible = show
                }
            }
            24 -> {
                with(fragment) {
                    val navController = findNavController()
                    if (navController.currentDestination?.getAction(2131361891) != null) {
                        navController.navigate(2131361891, Bundle(), null)
                    }
                }
            }
            25 -> {
                (t as Result<*>).exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
            26 -> {
                val show = t as Boolean
                with(fragment) {
                    binding!!.ltPin.isVisible = show
                }
            }
            27 -> {
                val result = t as Result<*>
                // Building the intent, checking for a handler and navigating all run only on
                // success. A failure skips straight to the error dialog at the end.
                if (result.isSuccess) {
                    val intent = when (val incoming = result.getOrNull() as CalendarExport) {
                        is ScheduleNotification -> {
                            // An ACTION_INSERT intent on the calendar provider's events URI opens
                            // a calendar app's new-event editor, filled in from the extras below.
                            Intent(Intent.ACTION_INSERT)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addCategory(Intent.CATEGORY_DEFAULT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .apply {
                                    // The editor gets plain text converted from the HTML
                                    // description, not the markup itself.
                                    val text = HtmlUtils.htmlToText(incoming.htmlDescription)
                                    putExtra(CalendarContract.Events.TITLE, incoming.title)
                                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, incoming.beginTime)
                                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, incoming.endTime)
                                    // The event is always a timed event, never all-day, and spans
                                    // the notification's begin and end times.
                                    putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                                    putExtra(CalendarContract.Events.DESCRIPTION, text)
                                    putExtra(CalendarContract.Events.AVAILABILITY, 0)
                                    putExtra(
                                        Intent.EXTRA_EMAIL,
                                        incoming.emails.joinToString(",")
                                    )
                                }
                        }
                        is NotificationWithParticipants -> {
                            val context = fragment.requireContext()
                            val event = incoming.event
                            // Builds a one-event iCalendar with METHOD REQUEST, the iCalendar
                            // method for an invitation that asks recipients to respond. SEQUENCE 0
                            // marks the first revision of the event with this UID.
                            val iCal = ICalendar()
                            iCal.setProductId("-//vendor.example//Vendor ConferencePlace v.16//EN")
                            iCal.setMethod(Method.request())
                            val vEvent = VEvent()
                            vEvent.setClassification(Classification.public_())
                            vEvent.setSequence(Sequence(0))
                            vEvent.setOrganizer(Organizer(event.organizer.name, event.organizer.email))
                            vEvent.setStatus(Status.confirmed())
                            vEvent.setSummary(event.summary)
                            vEvent.setDateStart(event.start)
                            vEvent.setDateEnd(event.end)
                            vEvent.setDescription(event.description)
                            // The UID comes from the event itself, so calendar clients treat a
                            // later invitation with the same UID as the same event.
                            vEvent.setUid(Uid(event.uid))
                            // Reminder 10 minutes before the event start
                            val alarm = VAlarm(
                                Action.display(),
                                Trigger(
                                    Duration.Builder()
                                        .prior(true)
                                        .minutes(10)
                                        .build(), Related.START
                                )
                            )
                            // Related.START ties the prior duration to the event's start rather
                            // than its end. The display alarm shows this description.
                            alarm.setDescription(Description("Reminder"))
                            vEvent.alarms.add(alarm)
                            iCal.addEvent(vEvent)
                            // Biweekly serializes the calendar to iCalendar text. The builder
                            // attaches this text along with the subject, the plain and HTML
                            // descriptions and the recipients.
                            val calendarText = Biweekly.write(*arrayOf(iCal)).go()
                            val builder = InvitationIntentBuilder(5)
                            builder.subject = event.summary
                            builder.description = event.description
                            builder.htmlDescription = incoming.htmlDescription
                            builder.recipients = incoming.recipients
                            builder.attachCalendar(context, calendarText)
                            builder.build()
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .addCategory(Intent.CATEGORY_DEFAULT)
                        }
                        else -> null
                    }
                    // The intent is null for any other export type. Launching is then skipped, but
                    // the navigation below still runs.
                    intent?.also {
                        val handlersQuery =
                            with(fragment) {
                                val context = requireContext()
                                // From API 33 the ResolveInfoFlags overload is used, because the
                                // int-flag overload is deprecated there. Both branches query with
                                // MATCH_ALL.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    context.packageManager.queryIntentActivities(
                                        it, PackageManager.ResolveInfoFlags.of(
                                            PackageManager.MATCH_ALL.toLong()
                                        )
                                    )
                                } else {
                                    context.packageManager.queryIntentActivities(
                                        it,
                                        PackageManager.MATCH_ALL
                                    )
                                }
                            }
                        // startActivity throws ActivityNotFoundException when nothing can handle
                        // the intent, so an empty query shows a message instead.
                        if (handlersQuery.isNotEmpty()) {
                            with(fragment) {
                                startActivity(it)
                            }
                        } else {
                            ErrorDialogs.showMessage(fragment, 2132018043)
                        }
                    }
                    // After any success this navigation runs, whether or not an activity was
                    // launched, and it passes activeOnly as false.
                    with(fragment) {
                        val navController = findNavController()
                        if (navController.currentDestination?.getAction(2131361893) != null) {
                            val bundle = Bundle()
                            bundle.putBoolean("activeOnly", false)
                            navController.navigate(2131361893, bundle, null)
                        }
                    }
                }
                // A failure shows the error dialog here, with no launch and no navigation.
                result.exceptionOrNull()?.let {
                    ErrorDialogs.showError(fragment, it, false)
                }
            }
            else -> {
                (t as Number).toInt().also {
                    // In the else branch, zero means no message. Any other value is passed to
                    // ErrorDialogs.showMessage as it is.
                    if (it != 0) ErrorDialogs.showMessage(fragment, it)
                }
            }
        }
    }
}
