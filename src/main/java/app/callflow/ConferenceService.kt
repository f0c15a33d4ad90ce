package app.callflow

import android.content.Context
import app.callbacks.Function1
import app.dispatch3.PlaybackHolder
import app.forwarding3.IdPredicateFunction
import app.items.ItemModel
import app.notifications.ActionSupplier
import app.reactive.CallHandle
import app.reactive.CallScope
import H7.a0_2 as SingleSource
import app.shared.ControllerObservables
import D7.f_2 as ObservableWrapper
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.conference.ScheduleIdentity

/**
 * Conference state is read from one published stream shared by every status and schedule query.
 */
class ConferenceService(
    private val context: Context,
    private val myPhoneController: IMyPhoneController,
    private val log: Logger
) {
    private companion object {
        private val TAG = "3CXPhone.".plus("ConferenceService")
    }

    // Shared conference state derived from the controller updates.
    private val stateHolder =
        CallHandle(
            myPhoneController.observeState()
                .map(ConferenceStateMapper(this, 0))
                .publish()
        )

    /**
     * The returned stream reports the number and pin once the join completes.
     */
    fun joinByPin(pin: String, number: String): ObservableWrapper =
        startJoin(pin, ParticipateOnReturning(number, pin))

    /**
     * Each call builds a new published stream keyed on the schedule identity over the shared
     * state.
     */
    fun getSchedule(scheduleIdentity: ScheduleIdentity): CallHandle =
        CallHandle(stateHolder.switchMap(ScheduleSelector(scheduleIdentity, 0)).publish())

    fun getConferenceStatus(callId: Int): CallHandle =
        CallHandle(stateHolder.switchMap(IdPredicateFunction(callId, 7)).publish())

    fun scheduleRequest(scheduleIdentity: ScheduleIdentity): SingleSource =
        SingleSource(2, ActionSupplier(scheduleIdentity, 13, this))

    /**
     * Joining waits on the controller connection status before the pin and log info are used.
     */
    fun startJoin(pin: String, logInfo: Function1<*, *>): ObservableWrapper =
        ObservableWrapper(
            5,
            ItemModel(
                CallScope(ControllerObservables.connectionStatus(myPhoneController)),
                PlaybackHolder(pin, this, logInfo),
                0
            )
        )
}
