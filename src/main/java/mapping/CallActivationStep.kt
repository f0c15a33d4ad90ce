package mapping

import app.call2.CallConnection
import app.call2.CallState2
import app.call2.SessionSource
import com.telvafen.syronor.dialer.CurrentCallViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of making [call] the current one (CurrentCallStreamFunction kind 3), given the
 * calls now listed: every other active call is put on hold, and with [activate] set the call is
 * then answered (ringing) or retrieved (on hold); a call being dialled or talking is only made
 * current (the dialer sets its new call current with the flag too).
 */
class CallActivationStep(
    @JvmField val call: SessionSource,
    @JvmField val activate: Boolean,
    @JvmField val viewModel: CurrentCallViewModel
) : Function<Any, Completable> {

    override fun apply(calls: Any): Completable {
        val others = (calls as List<*>).filterIsInstance<CallConnection>()
            .filter { it !== call && it.overrideState == CallState2.ACTIVE }
        val holds = Completable.merge(others.map { it.hold() })
        val waiting = (call as CallConnection).overrideState.let { it == CallState2.RINGING || it == CallState2.HOLDING || it == CallState2.HELD }
        return if (activate && waiting) holds.andThen((call as CallConnection).activate()) else holds
    }
}
