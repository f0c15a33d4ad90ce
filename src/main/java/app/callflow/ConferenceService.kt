package app.callflow

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import android.content.Context
import app.dispatch3.PlaybackHolder
import app.forwarding3.IdPredicateFunction
import app.reactive.single.TrueOnCompletion
import app.notifications.ActionSupplier
import rxops.SharedObservable
import app.source.CurrentValueSingle
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.conference.ScheduleIdentity
import app.conference.schedule.Action1ParticipantToParticipant2
import app.conference.schedule.Conference
import app.conference.schedule.ConferenceParticipant2
import com.telvafen.myphone.proto.ConferenceParticipant
import com.telvafen.myphone.proto.ConferenceState
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.myphone.proto.RequestGetConferenceSchedule
import com.telvafen.myphone.proto.RequestGetConferenceScheduleKt
import services.ScheduleFunctions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Conference state is read from one published stream shared by every status and schedule query.
 */
class ConferenceService(
    val context: Context,
    private val myPhoneController: IMyPhoneController,
    val log: Logger
) {
    companion object {
        val TAG = "3CXPhone.".plus("ConferenceService")
    }

    // Shared conference state derived from the controller updates; a later subscriber (a meeting
    // opened while the list follows it) gets the current state at once.
    val stateHolder =
        SharedObservable(
            myPhoneController.observeState()
                .switchMap(ConferenceStateMapper(this, 0))
                .replay(1)
        )

    /** The conferences of the current state, as they change (the shared state stream). */
    @Suppress("UNCHECKED_CAST")
    val conferences: Observable<List<Conference>> get() = stateHolder.map { it as List<Conference> }

    /** The same conference list, under the name the schedule screen reads it by. */
    val conferenceStates: Observable<List<Conference>> get() = conferences

    /** The controller that the service's server requests go through. */
    val controller: IMyPhoneController get() = myPhoneController

    /**
     * The returned stream reports the number and pin once the join completes.
     */
    fun joinByPin(pin: String, number: String): Completable =
        startJoin(pin, ParticipateOnReturning(number, pin))

    /**
     * Each call builds a new published stream keyed on the schedule identity over the shared
     * state.
     */
    fun getSchedule(scheduleIdentity: ScheduleIdentity): SharedObservable =
        SharedObservable(stateHolder.switchMap(ScheduleSelector(scheduleIdentity, 0)).publish())

    fun getConferenceStatus(callId: Int): SharedObservable =
        SharedObservable(stateHolder.map(IdPredicateFunction(callId, 7)).publish())

    fun scheduleRequest(scheduleIdentity: ScheduleIdentity): Single<Any> =
        Single.defer(ActionSupplier(scheduleIdentity, 13, this) as Supplier<SingleSource<Any>>)

    /** The conference of the schedule (empty while there is none), as getSchedule reads it. */
    @Suppress("UNCHECKED_CAST")
    fun observeConference(scheduleIdentity: ScheduleIdentity): Observable<Optional<Conference>> =
        getSchedule(scheduleIdentity).map { it as Optional<Conference> }

    /** The conference with this id (an active one for -1), as getConferenceStatus reads it. */
    @Suppress("UNCHECKED_CAST")
    fun getConference(conferenceId: Int): Observable<Optional<Conference>> =
        getConferenceStatus(conferenceId).map { it as Optional<Conference> }

    /**
     * The schedule's upsert request as the server holds it (scheduleRequest: empty for schedule id
     * 0), or for the empty identity (a new meeting) the server's template for one. The only caller
     * passes false for [reload]; the server is asked every time either way.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadScheduleRequest(scheduleIdentity: ScheduleIdentity, reload: Boolean): Single<Optional<RequestUpsertScheduledConference>> =
        (if (scheduleIdentity.isEmpty) newScheduleRequest() else scheduleRequest(scheduleIdentity))
            .map { it as Optional<RequestUpsertScheduledConference> }

    /**
     * A new meeting's template: the same get request as kind 13's with schedule id 0, which the
     * server answers with a fresh schedule for the user (empty when it gives none).
     */
    private fun newScheduleRequest(): Single<Any> {
        val dsl = RequestGetConferenceScheduleKt.Dsl(RequestGetConferenceSchedule.newBuilder())
        dsl.scheduleId = 0
        dsl.pin = ""
        return myPhoneController.send(dsl._build()).map(ScheduleFunctions.UNWRAP).onErrorResumeNext(ScheduleFunctions.TO_OPTIONAL)
    }

    /**
     * The web-meeting participants that the controller's live conference list reports for this
     * schedule (matched by schedule id, else by pin), again on each change of that list.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeScheduleUpdates(scheduleIdentity: ScheduleIdentity): Observable<List<ConferenceParticipant2>> =
        myPhoneController.observeState()
            .switchMap { state -> state.conferenceStates }
            .map { conferences ->
                (conferences.items as List<ConferenceState>)
                    .filter {
                        if (scheduleIdentity.scheduleId != 0) it.scheduleID == scheduleIdentity.scheduleId
                        else it.pinCode == scheduleIdentity.pin
                    }
                    .flatMap { (it.webMeetingParticipants.items as List<ConferenceParticipant>).map(Action1ParticipantToParticipant2) }
            }
            .distinctUntilChanged()

    /**
     * Sends the conference change that [build] makes for the conference with [pin]; build gets
     * whether the change goes by moderation (true for a conference without a pin), so the pin
     * is set only on the other form. Completes once the server answers.
     */
    fun sendRequest(pin: String, build: (Boolean) -> Any): io.reactivex.rxjava3.core.Completable =
        Single.defer { myPhoneController.sendRequest(build(pin.isEmpty()) as com.google.protobuf.MessageLite) }
            .ignoreElement()

    /**
     * Joining waits on the controller connection status before the pin and log info are used.
     */
    fun startJoin(pin: String, logInfo: Function1<*, *>): Completable =
        CompletableFrom(
            5,
            TrueOnCompletion(
                CurrentValueSingle(ControllerObservables.connectionStatus(myPhoneController)),
                PlaybackHolder(pin, this, logInfo)
            )
        )
}
