package app.mappers

import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the updates of one MyPhoneState, picked by kind. 2: a system parameters update, as the state
 * now holds it (ContactSelector SYSTEM_PARAMS_C); the latest one the state keeps wins over an older
 * update still on its way.
 */
class StateMapper(val state: MyPhoneState, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        2 -> state.systemParamsUpdates.value ?: (t as ResponseSystemParameters)
        else -> throw IllegalStateException("Unknown state mapper $kind")
    }
}
