/*
 * Drives the schedule form. loadSchedule fetches the stored schedule request and the live
 * conference together, and ScheduleStep either fills a form from the request through
 * saveConference or converts the conference. For an existing schedule, resolveConference splits
 * the request's comma-separated participant fields into sets. Each number is then resolved through
 * contact lookups, and e-mail participants are merged in. The presenter also supplies status
 * labels, the organizer stream, the current-call stream and localized errors.
 */
package app.conference.schedule

import android.content.Context
import android.content.res.Configuration
import app.callflow.ConferenceService
import app.contacts2.ContactSectionMarker
import app.contacts2.SelectedParticipant
import app.extensions.SystemExtensionLookup
import app.rx.RxSchedulers
import app.tuple.TupleFactory
import app.shared.ControllerObservables
import app.util.CalendarUtils
import app.util.DateParser
import app.util.mergeAll
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.CalendarServiceType
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.util.LocalizedException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Calendar
import java.util.Locale

class SchedulePresenter(
    val context: Context,
    val conferenceService: ConferenceService,
    val contactListHelper: ContactSectionMarker,
    val systemExtensionsService: SystemExtensionLookup,
    val myPhoneController: IMyPhoneController,
    currentCallVm: CurrentCallUpdater,
    val log: Logger
) : ConferenceStateListener {

    companion object {
        /**
         * ScheduleStep uses this log tag when it logs a failed participant load.
         */
        val TAG = "3CXPhone.".plus("SchedulePresenter")
    }

    /**
     * switchMap drops the previous call's inner stream whenever a new current call is emitted.
     * Results are delivered on the shared RxSchedulers scheduler.
     */
    val callState =
        (currentCallVm as CurrentCallViewModel).currentCallStream
            .switchMap { ParticipantFunctions.CALL_OBSERVABLE.apply(it) as Observable<*> }
            .observeOn(RxSchedulers.scheduler)

    /**
     * Only ordinals 0 to 6 have a label, and any other ordinal throws. ResolvedItemMapper relies
     * on the same ordinals for ordinals 4 to 6.
     */
    fun statusLabel(status: ParticipantStatus): String =
        context.getString(
            when (status.ordinal) {
                0 -> R.string.offline
                1 -> R.string.busy
                2 -> R.string.in_a_call
                3 -> R.string.marked_as_away
                4 -> R.string.is_muted
                5 -> R.string.is_holding_call
                6 -> R.string.calling
                else -> throw NoWhenBranchMatchedException()
            }
        )

    /**
     * Builds the form state for [conferenceReq]; when editing, the participants are resolved as well.
     */
    fun saveConference(
        conferenceReq: RequestUpsertScheduledConference,
        hasIdentity: Boolean,
        existingConf: Conference?
    ): Single<ScheduleFormState> {
        // One ScheduleFormState is filled in place. That same object is returned, either at once
        // or after participant resolution.
        val formState = ScheduleFormState()
        formState.request = conferenceReq
        formState.isSaving = hasIdentity
        formState.filterEnabledSubject.onNext(conferenceReq.hasWebMeetingScheduleState())
        formState.location = conferenceReq.webMeetingScheduleState.joinLink
        formState.name = conferenceReq.conferencePIN
        formState.scheduleIdentity = ScheduleIdentity(conferenceReq.id, conferenceReq.conferencePIN)
        conferenceReq.emailBody

        // An existing schedule copies its stored name, description and UTC start and end times. A
        // new schedule starts with a blank name and subject.
        if (hasIdentity) {
            formState.updateMeetingName(conferenceReq.name.trim())
            formState.subject = conferenceReq.description.trim()
            formState.startTime.setTo(DateParser.parseUtc(conferenceReq.startAtUTC))
            formState.endTime.setTo(DateParser.parseUtc(conferenceReq.endAtUTC))
            formState.isLoading = !conferenceReq.disableUserInteractions
            formState.isNewSchedule = conferenceReq.calendarServiceType == CalendarServiceType.Google
        } else {
            formState.updateMeetingName("")
            formState.subject = ""
            val start = if (conferenceReq.hasStartAtUTC()) {
                DateParser.parseUtc(conferenceReq.startAtUTC)
            } else {
                null
            }
            // Without a stored start time, the current time is used as the base.
            val calendar = if (start != null) CalendarUtils.copy(start) else Calendar.getInstance()
            val halfHour = 1800000L
            // Move the start to the next half hour
            calendar.add(Calendar.MILLISECOND, (halfHour - calendar.timeInMillis % halfHour).toInt())
            formState.startTime.setTo(calendar)
            formState.endTime.setOffsetFrom(formState.startTime, 30)
            formState.isLoading = false
            formState.isNewSchedule = true
        }

        formState.isSaving = hasIdentity

        // A moderator item is kept only if its normalized form is not empty. The kept string is
        // the raw item, not the normalized one, and the set drops exact duplicates.
        formState.numbers = conferenceReq.moderators
            .split(",")
            .filter { CommunicationInfo.normalize(it).isNotEmpty() }
            .toSet()

        // A new schedule has no participants to resolve, so the Single completes at once with an
        // empty list.
        if (!hasIdentity) {
            formState.updateParticipants(emptyList())
            return Single.just(formState)
        }
        // The existing conference, possibly null, is passed on so toSelectedParticipants can use
        // its participants.
        val existingParticipants = existingConf?.participants
        return resolveConference(conferenceReq)
            .flatMap { resolved -> toSelectedParticipants(resolved, existingParticipants, this) }
            .doOnSuccess { formState.updateParticipants(it) }
            .map { formState }
    }

    /**
     * Joins the values of the participants' entries accepted by [predicate] with the items of [values].
     */
    fun joinValues(
        values: String,
        participants: List<SelectedParticipant>,
        predicate: (CommunicationInfo) -> Boolean
    ): String {
        // Kind 1 maps each participant to a sequence of its entry values that pass the predicate.
        // The participants' values come before the items of values, so distinct keeps the first
        // occurrence and drops later repeats. An empty values string still yields one empty item,
        // which goes through EXTRA_VALUE.
        val selector = FilterFunction(1, predicate)
        @Suppress("UNCHECKED_CAST")
        return (participants.asSequence().map { selector(it) as Sequence<String> }.flatten() +
            values.splitToSequence(",").map(ScheduleValueFunctions.EXTRA_VALUE))
            .distinct()
            .joinToString(",")
    }

    /**
     * Looks up the contact of each participant's number.
     */
    fun resolveParticipantContacts(participants: List<ConferenceParticipant2>) =
        participants
            .map { participant ->
                val number = participant.number
                // There is one lookup per participant, and each result is paired with the number
                // it was looked up by.
                contactListHelper.lookupByNumber(number).map { contact -> number to contact }
            }
            .mergeAll()

    /**
     * An empty identity means a new schedule, and that is passed to ScheduleStep as hasIdentity.
     */
    fun loadSchedule(identity: ScheduleIdentity): Single<ScheduleFormState> {
        val hasIdentity = !identity.isEmpty
        // The schedule request is loaded only after the first session emission. The first
        // conference snapshot is taken at the same time, and zip pairs the two.
        val request = ControllerObservables.observeSession(myPhoneController)
            .firstOrError()
            .flatMap { conferenceService.loadScheduleRequest(identity, false) }
        val conference = conferenceService.observeConference(identity).firstOrError()
        val step = ScheduleStep(this, hasIdentity, identity)
        @Suppress("UNCHECKED_CAST")
        return Single.zip(request, conference, TupleFactory.PAIR_FACTORY_2)
            .flatMap { tuple -> step.apply(tuple) as Single<ScheduleFormState> }
    }

    /**
     * combineLatest emits once both server info and user info have emitted, and again whenever
     * either one changes.
     */
    fun onOrganizerChange() =
        Observable.combineLatest(
            ControllerObservables.observeServerInfo(myPhoneController),
            ControllerObservables.observeUserInfo(myPhoneController),
            TupleFactory.PAIR_FACTORY_1
        ).map(ParticipantFunctions.TO_ORGANIZER)
            .observeOn(RxSchedulers.scheduler)

    // Looks up the internal participants and the external numbers, then merges in the e-mail
    // participants (ParticipantResolver mode 1: an address goes to the contact that has it)
    fun resolveParticipantsAndModerators(
        internal: Set<String>,
        external: Set<String>,
        emails: Set<String>
    ) = (
        internal.map { number ->
            contactListHelper.lookupByNumber(number).map { contact -> number to contact }
        } + external.map { number ->
            contactListHelper.lookupByNumber(number).map { contact -> number to contact }
        }
    ).mergeAll().flatMap(EmailParticipantsStep(this, 1))
        .flatMap { ParticipantResolver(this, emails, 1).apply(it) as Single<List<SelectedParticipant>> }

    /**
     * Each comma-separated field is split and mapped by its own value function, then filtered and
     * reduced to a set, which removes duplicates.
     */
    fun resolveConference(conference: RequestUpsertScheduledConference) =
        resolveParticipantsAndModerators(
            conference.internalParticipants.splitToSequence(",")
                .map(ScheduleValueFunctions.INTERNAL_PARTICIPANT_VALUE)
                .filter(ScheduleValueFunctions.INTERNAL_PARTICIPANT_FILTER)
                .toSet(),
            conference.callToExternalNumbers.splitToSequence(",")
                .map(ScheduleValueFunctions.EXTERNAL_NUMBER_VALUE)
                .filter(ScheduleValueFunctions.EXTERNAL_NUMBER_FILTER)
                .toSet(),
            if (conference.hasWebMeetingScheduleState()) {
                // A web meeting takes its e-mails from the meeting's participant items without a
                // filter. Any other conference takes them from the comma-separated emails field.
                conference.webMeetingScheduleState.participants.itemsList.asSequence()
                    .map(ScheduleValueFunctions.WEB_MEETING_EMAIL)
                    .toSet()
            } else {
                conference.emails.splitToSequence(",")
                    .map(ScheduleValueFunctions.EMAIL_VALUE)
                    .filter(ScheduleValueFunctions.EMAIL_FILTER)
                    .toSet()
            }
        )

    /**
     * Throws a [LocalizedException] carrying the message both localized and in US English.
     */
    fun throwLocalized(resId: Int): Nothing {
        // No format arguments are used, so both messages are the plain resource strings.
        val args = arrayOf<Any>()
        val message = context.getString(resId, *args)
        val englishArgs = args.copyOf(0)
        // The English resources come from a copy of the configuration, so the context's own
        // configuration keeps its locale.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.US)
        val englishResources = context.createConfigurationContext(configuration).resources
        val englishMessage = englishResources.getString(resId, *englishArgs)
        throw LocalizedException(message, englishMessage, null)
    }

    /** The contact lookup the participants are resolved with (the contact list helper). */
    val contactLookup: Any get() = contactListHelper

    /** Resolves the e-mail participants together with the internal and external numbers. */
    fun resolveParticipants(emails: Set<String>, internal: Set<String>, external: Set<String>) =
        resolveParticipantsAndModerators(internal, external, emails)

    /** The participants matched by contact first, then the ones found by e-mail lookup. */
    fun combineParticipants(participants: List<SelectedParticipant>, resolved: List<SelectedParticipant>) =
        participants + resolved
}
