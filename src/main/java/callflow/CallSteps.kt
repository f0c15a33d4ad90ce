package callflow

import app.call2.CallConnection
import app.call2.CallState2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Steps on one call, by kind. Kind 3 (CallStateFunctions.CALL_STEP) makes the call selected as
 * the current one talk: given its states (the value, a pair whose second is the reported state),
 * a call this side put on hold is taken back; any other call is left as it is.
 */
class CallSteps(private val call: Any, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val state = if (value is Pair<*, *>) value.second else value
        return if (state == CallState2.HOLDING) (call as CallConnection).activate() else Completable.complete()
    }
}
