package app.conference.schedule

import app.callflow.ConferenceService
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Completable
import myphone.ParticipantsUpdate

/** The schedule form, as the participant-edit step reads it. */
typealias ScheduleState = ScheduleFormState

/** The meeting the form stands for (its schedule id and pin). */
val ScheduleFormState.meeting: ScheduleIdentity get() = scheduleIdentity

/** A change of a meeting's participants: the meeting's id and the participants' numbers it is to have. */
data class ParticipantEdit(val meetingId: Int, val participants: List<String>)

/** The schedule service is the conference service. */
typealias ScheduleServiceImpl = ConferenceService

/** The view model's schedule service: its presenter's conference service. */
val ScheduleViewModel.scheduleService: ConferenceService get() = (presenter as SchedulePresenter).conferenceService

/** The service's connection to the phone system, through which the schedule changes are sent. */
val ConferenceService.client: ConferenceService get() = this

/** Sends [update] for the conference with [pin]; completes once the server answers. */
fun ConferenceService.update(pin: String, update: ParticipantsUpdate): Completable = sendRequest(pin, update)
