package sip

import app.call.CallContainer
import app.call.CallData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Steps of a SIP call's data stream, picked by [kind]: 0 turns each event of the call into the
 * stream of the data it carries (events without data give nothing), 1 folds those data into the
 * call's data, keeping the dialog identifier the engine's call reported when the new data has none.
 */
class SipCallFunction(@JvmField val call: CallContainer, @JvmField val kind: Int) :
    Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(event: Any): Any = when (kind) {
        0 -> if (event is CallData) Observable.just(event) else Observable.empty<CallData>()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }

    override fun apply(current: Any, next: Any): Any = when (kind) {
        1 -> {
            val old = current as CallData
            val data = next as CallData
            if (data.sipDialogIdentifier == null) data.copy(sipDialogIdentifier = old.sipDialogIdentifier) else data
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
