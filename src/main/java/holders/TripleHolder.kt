package holders

import android.view.View
import app.call2.CallConnection
import app.call2.CallState2
import com.telvafen.syronor.dialer.ClearStatusRunnable
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.DialerEventRunnable
import com.telvafen.syronor.dialer.HoldType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Three values kept together, [kind] telling what they are. Kind 18 is an audio route row's views
 * (AudioRouteAdapter): first the row's root layout, second its name label, third its progress
 * indicator. Kind 23 is a temporary hold request (CurrentCallStreamFunction kind 2): first the
 * request (HoldType.TempHold or DialerMode.QuitTempHold), second the current call, third the
 * current call's view model; as a function it gives the request's work once the call's profile
 * events are there.
 */
class TripleHolder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) :
    Function<Any, Any> {

    /** The row's root view (kind 18). */
    val view: View get() = first as View

    /**
     * Kind 23: TempHold holds the active call and marks it by its number as the one held for the
     * keypad (DialerEventRunnable kind 1); QuitTempHold takes the marked call back and clears the
     * mark (ClearStatusRunnable). Any other call is left as it is; an engine that refuses leaves it too.
     */
    override fun apply(events: Any): Any {
        val call = second as CallConnection
        val viewModel = third as CurrentCallViewModel
        return if (first == HoldType.TempHold) {
            if (call.overrideState != CallState2.ACTIVE) Completable.complete()
            else call.hold().doOnComplete(DialerEventRunnable(viewModel, 1, call)).onErrorComplete()
        } else {
            if (viewModel.lastNumber.isEmpty() || viewModel.lastNumber != call.initialData.number) Completable.complete()
            else call.activate().doOnComplete(ClearStatusRunnable(viewModel, 0)).onErrorComplete()
        }
    }
}
