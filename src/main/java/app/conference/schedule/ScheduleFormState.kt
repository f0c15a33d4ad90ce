package app.conference.schedule

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.callflow.ParticipantSelector
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Observable
import app.tuple.TupleFactory
import viewmodel.ScheduleDateTime

/**
 * Mutable form state for creating or editing a scheduled conference.
 */
class ScheduleFormState {
    val participantsSubject = BehaviorSubject.createDefault(emptyList<IParticipant>())

    /**
     * Reads the subject's current value, so it throws if the subject holds no value; with the
     * filter on, the list is filtered and mapped.
     */
    val visibleParticipants
        get() = participantsSubject.value!!.let { list ->
            if (isFilterEnabled) {
                list.asSequence()
                    .filter(ScheduleFunctions.participantFilter)
                    .map(ScheduleFunctions.participantMapper)
                    .toList()
            } else {
                list
            }
        }

    var request = RequestUpsertScheduledConference.getDefaultInstance()
    var isNewSchedule: Boolean = true
    var scheduleIdentity: ScheduleIdentity = ScheduleIdentity.Empty
    var name: String = ""
    var meetingName: String = ""
        set(value) {
            field = value.trim()
        }
    var subject: String = ""
    var startTime: ScheduleDateTime = ScheduleDateTime()
    var endTime: ScheduleDateTime = ScheduleDateTime()
    var location: String = ""
    var isLoading: Boolean = false
    var isSaving: Boolean = false
    val filterEnabledSubject = BehaviorSubject.createDefault(false)
    val isFilterEnabled: Boolean
        get() = filterEnabledSubject.value!!

    var numbers: Set<String> = hashSetOf<String>()

    /** The start and end as the stream steps name them. */
    val startDate: ScheduleDateTime get() = startTime
    val endDate: ScheduleDateTime get() = endTime
    val pin: String get() = scheduleIdentity.pin
    /** An existing schedule (one with an identity) is loaded saved. */
    val isExisting: Boolean get() = isSaving
    fun isSaved(): Boolean = isSaving

    /** The meeting's join link (kept in location), as the form shows it. */
    val link: String get() = location
    val joinLink: String get() = location

    /** A schedule whose server copy disables user interactions is shown read-only. */
    val isReadOnly: Boolean get() = request.disableUserInteractions

    /** A web meeting (the request has a web meeting state, as the filter flag records) has video. */
    fun isVideoEnabled(): Boolean = isFilterEnabled

    /** New schedules and schedules kept in a Google calendar are offered for the calendar. */
    val addToCalendar: Boolean get() = isNewSchedule

    /** Sets the meeting name (trimmed by the setter). */
    fun updateMeetingName(value: String) {
        meetingName = value
    }

    /** Replaces the participants, as setParticipants does. */
    @Suppress("UNCHECKED_CAST")
    fun updateParticipants(value: List<Any?>) {
        setParticipants(value as List<IParticipant>)
    }

    /**
     * Emits a new derived state whenever either the participant list or the filter flag changes.
     */
    val combinedState = Observable.combineLatest(
        participantsSubject,
        filterEnabledSubject,
        TupleFactory.PAIR_FACTORY_1
    ).map(ParticipantSelector(this, 3) as io.reactivex.rxjava3.functions.Function<Any, Any>)

    /**
     * Pushes through the subject so combinedState subscribers see the new list.
     */
    fun setParticipants(value: List<IParticipant>) {
        participantsSubject.onNext(value)
    }

    /** The video (web meeting) switch: the filter flag, on for a web meeting. */
    val video: BehaviorSubject<Boolean> get() = filterEnabledSubject
}
