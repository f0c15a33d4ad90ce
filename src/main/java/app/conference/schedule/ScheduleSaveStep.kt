package app.conference.schedule

import app.callflow.ConferenceService
import app.callflow.icsUid
import app.shared.ControllerObservables
import app.tuple.TupleFactory
import com.telvafen.myphone.proto.CalendarServiceType
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import participant.Participant
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The schedule screen's save step, once DispatchCallable 6 has checked the form (ConferenceFunction
 * kind 4): the form goes back to the server as the schedule's upsert request (the fields
 * [SchedulePresenter.saveConference] reads from one, written back the same way). Once the server
 * has answered, a meeting the user chose to add to the calendar (the form's
 * [ScheduleFormState.addToCalendar]) comes back as a calendar insert (name, times, the invitation
 * text and the invited e-mails), one whose calendar is kept as ICS files as an e-mail invitation;
 * otherwise the screen is offered no calendar export.
 */
fun ConferenceService.saveSchedule(form: ScheduleFormState): Single<CalendarExport> {
    val myPhoneController = controller
    // The server keeps its dates as UTC texts, as DateParser reads them.
    val utc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val participants = form.participantsSubject.value!!
    // The picked entries of each participant that [predicate] accepts, comma separated.
    val values = { predicate: (com.telvafen.syronor.contacts.CommunicationInfo) -> Boolean ->
        participants.asSequence().flatMap { FilterFunction(1, predicate)(it) as Sequence<String> }.distinct().joinToString(",")
    }
    val builder = form.request.toBuilder()
    builder.copyOnWrite()
    val request = builder.instance as RequestUpsertScheduledConference
    RequestUpsertScheduledConference.setName(request, form.meetingName)
    RequestUpsertScheduledConference.setDescription(request, form.subject.trim())
    RequestUpsertScheduledConference.setStartAtUTC(request, utc.format(form.startTime.value.time))
    RequestUpsertScheduledConference.setEndAtUTC(request, utc.format(form.endTime.value.time))
    RequestUpsertScheduledConference.setModerators(request, form.numbers.joinToString(","))
    RequestUpsertScheduledConference.setInternalParticipants(request, values(ParticipantFilter.NAME_FILTER))
    RequestUpsertScheduledConference.setCallToExternalNumbers(request, values(ParticipantFilter.NUMBER_FILTER))
    RequestUpsertScheduledConference.setEmails(request, values(ParticipantFilter.EMAIL_FILTER))
    val saved = builder.build() as RequestUpsertScheduledConference
    val invited = participants.flatMap { p -> p.selectedEntries.filter(ParticipantFilter.EMAIL_FILTER).map { Participant(p.displayLabel, it.value) } }
    // A meeting whose calendar is kept as ICS files (CalendarServiceType.IcsFile, as DispatchConsumer
    // 14 sends a cancellation) goes to its invitees as an e-mail with the meeting's iCalendar, from
    // the user as organizer; with no invitee no e-mail is composed.
    if (saved.calendarServiceType == CalendarServiceType.IcsFile && invited.isNotEmpty()) {
        val organizerInfo = Observable.combineLatest(ControllerObservables.observeServerInfo(myPhoneController),
            ControllerObservables.observeUserInfo(myPhoneController), TupleFactory.PAIR_FACTORY_1).map(ParticipantFunctions.TO_ORGANIZER)
        return organizerInfo.firstOrError().flatMap {
            val user = it as ScheduleTitle
            val organizer = Participant(user.name, user.details.orEmpty())
            val event = InvitationEvent(saved.name, saved.description, form.startTime.value.time, form.endTime.value.time, saved.icsUid, organizer)
            myPhoneController.upsertConference(saved).map { NotificationWithParticipants(organizer, saved.emailBody, invited, event) as CalendarExport }
        }
    }
    return myPhoneController.upsertConference(saved).map {
        if (form.addToCalendar) ScheduleNotification(saved.name, invited, form.startTime.value.timeInMillis, form.endTime.value.timeInMillis, saved.emailBody)
        else NothingState.instance as CalendarExport
    }
}
