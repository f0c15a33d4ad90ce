package app.conference.schedule

import app.callflow.ConferenceService
import app.contacts2.ContactUtils
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.RequestChangeConference
import com.telvafen.myphone.proto.RequestChangeConferenceKt
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/*
 * The small steps that ScheduleOperations' selectors build, and the presenter's members they read.
 */

/** The phone-system connection the schedule steps wait on (the SIP service is ready when it is). */
val SchedulePresenter.sipService: IMyPhoneController get() = myPhoneController

/** The system parameters, read for the conference settings. */
val SchedulePresenter.conferenceSettings: ConferenceSettings get() = ConferenceSettings(myPhoneController)

/** Loads the form of an existing schedule, as the open-schedule mode needs it. */
fun SchedulePresenter.openSchedule(identity: ScheduleIdentity): Single<*> =
    loadSchedule(identity).flatMap(Function<ScheduleFormState, SingleSource<ScheduleFormState>> { Single.just(it) })

/** The conference settings: the system parameters that the server sends. */
class ConferenceSettings(val controller: IMyPhoneController) {
    fun fetch(): Single<ResponseSystemParameters> = ControllerObservables.systemParameters(controller).firstOrError()
}

/** A saved form is joined by the link it was saved with. */
val ScheduleFormState.savedData: String get() = joinLink

/** A value that arrived already resolved (the saved form's data), passed on as it is. */
data class ErrorResult(val value: Any?)

/** A toggle on a participant row: the participant's id and the state it is switched to. */
data class ConnectionEvent(val participantId: Int, val selected: Boolean)

/** A participant row's dial click (its number joined to the conference), as step 5 reads it. */
typealias ScheduleAction = DialRequest

/** Drops one participant from the conference with [pin]; completes once the server answers. */
internal fun ConferenceService.dropParticipant(pin: String, participantId: Int): Completable =
    sendRequest(pin) { moderation ->
        RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).apply {
            setSource("drop")
            setDestination(participantId.toString())
            if (!moderation) setMode(pin)
        }.build()
    }

/** Mutes or unmutes one participant of the conference with [pin]; completes once the server answers. */
internal fun ConferenceService.muteParticipant(pin: String, participantId: Int, mute: Boolean): Completable =
    sendRequest(pin) { moderation ->
        RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).apply {
            setSource(if (mute) "mute" else "unmute")
            setDestination(participantId.toString())
            if (!moderation) setMode(pin)
        }.build()
    }

/**
 * Kind 0: on the form state, mutes or unmutes the participant that [request] names; the result
 * (success or the error) is given as a Result.
 */
class ScheduleCommand(val viewModel: ScheduleViewModel, val kind: Int, val request: MuteRequest) :
    Function<ScheduleFormState, SingleSource<Any>> {
    override fun apply(state: ScheduleFormState): SingleSource<Any> {
        val presenter = viewModel.presenter as SchedulePresenter
        return presenter.conferenceService.muteParticipant(state.pin, request.participantId, request.mute)
            .toSingleDefault<Any>(Result.success(Unit))
            .onErrorReturn { Result.failure<Unit>(it) }
    }
}

/**
 * Kind 0: with a flag of true (the schedule is busy), marks the form as being saved; run as the
 * form's first value passes.
 */
class MentionSpan(val kind: Int, val flag: Boolean) : Consumer<Any> {
    override fun accept(t: Any) {
        if (flag) (t as ScheduleFormState).isSaving = true
    }
}

/**
 * Kind 2: once the SIP service is ready, the live participants of the schedule [identity] as list
 * items; a saved schedule's participants may be dropped and muted.
 */
class ScheduleOperationsHelper2(
    val presenter: SchedulePresenter,
    val identity: ScheduleIdentity,
    val saved: Boolean,
    val kind: Int
) : Function<Any, Observable<List<ParticipantItem>>> {
    override fun apply(ready: Any): Observable<List<ParticipantItem>> =
        presenter.conferenceService.observeScheduleUpdates(identity).map { participants ->
            participants.map { participant ->
                ParticipantItem(
                    participant.id, false, participant.displayName, presenter.statusLabel(participant.status),
                    false, false, participant.status != ParticipantStatus.Disconnected, saved, saved,
                    participant.status == ParticipantStatus.Muted, false, participant.number,
                    UserImageData(DrawableEntity.Empty, ContactUtils.getInitials(participant.displayName), DrawableEntity.Empty),
                    null
                )
            }
        }
}

/** The last step of the next-step stream. */
object ScheduleResultMappers {
    /**
     * True when the next step may be taken: a flag as it is; an opened schedule's step gives the
     * conference's dial string once the user's info has come (ScheduleIdentityMapper), which means ready.
     */
    val FROM_FLAG: Function<Any, Boolean> = Function { it as? Boolean ?: true }
}
