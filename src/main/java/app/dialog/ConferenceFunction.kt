package app.dialog

import app.callflow.ConferenceService
import app.conference.schedule.ScheduleFormState
import app.conference.schedule.saveSchedule
import app.tasks.KeypadMode
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Two values kept together for the class that built it; [kind] tells which caller it serves.
 * Kind 16 is MessageView's view pair: [first] the image and [second] the title.
 *
 * As a stream function (switchMap), kind 27 serves MainScreenVm ([first]) with the keypad's view
 * model ([second]): for each current call (an Optional), whether the call screen's keypad is in a
 * call, false while there is no current call.
 *
 * As a Single step (DispatchCallable 6's save of a checked schedule form), kind 4 serves the form
 * ([first]) with the conference service ([second]): the form is saved on the server and comes back
 * as its calendar export ([saveSchedule]).
 *
 * As an error handler, kind 15 serves the BLF screen ([first], a BlfFragment): a failure of its
 * item stream is logged under the screen's log tag.
 */
class ConferenceFunction(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) :
    Function<Any, Any>, io.reactivex.rxjava3.functions.Consumer<Throwable> {

    /** The form with one value: [kind] first, then its owner. */
    constructor(kind: Int, first: Any?) : this(first, kind, null)

    override fun accept(error: Throwable) {
        when (kind) {
            15 -> {
                val fragment = first as app.desktop.BaseLogFragment
                fragment.logger.e(fragment.logTag, error)
            }
            else -> throw IllegalStateException("ConferenceFunction kind $kind is no error handler")
        }
    }

    override fun apply(value: Any): Any = when (kind) {
        4 -> (second as ConferenceService).saveSchedule(first as ScheduleFormState)
        27 -> {
            val currentCall = value as Optional<*>
            if (currentCall.isPresent) {
                // The keypad's call event starts at NoCalls and follows the dialer's events.
                (second as KeypadVmImpl).actionSubject.map<Any> { event: KeypadMode -> event != KeypadMode.NoCalls }
            } else {
                Observable.just<Any>(false)
            }
        }
        else -> throw IllegalStateException("ConferenceFunction kind $kind is no stream function")
    }
}
