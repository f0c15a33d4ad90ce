package keypadkit

import app.tasks.KeypadMode
import app.tasks.KeypadState
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** The keypad's stream mappers. */
object KeypadMappers {

    /** The number input's text as a plain String (its changes arrive as CharSequence). */
    @JvmField
    val TEXT_MAPPER: Function<Any, String> = Function { text -> text.toString() }

    /** Whether the current-call stream's value (an Optional call) holds a call. */
    @JvmField
    val CALL_UPDATE_SELECTOR: Function<Any, Boolean> = Function { current -> (current as Optional<*>).isPresent }

    /** A call being there or not as the keypad's call event: InCall or NoCalls. */
    @JvmField
    val CALL_EVENT_MAPPER: Function<Boolean, Any> = Function { hasCall -> if (hasCall) KeypadMode.InCall else KeypadMode.NoCalls }

    /** The transfer/conference request's result, passed on as the keypad's event. */
    @JvmField
    val PARAMS_EVENT_MAPPER: Function<Any, Any> = Function { result -> result }

    /** The keypad state's typed number, which the no-calls dialer shows (setDialState). */
    @JvmField
    val DIAL_STATE_MAPPER: Function<Any, Any> = Function { state -> (state as KeypadState).input }

    /** Two current-call values are the same while they hold the same call (or both none). */
    @JvmField
    val CALL_STATE_COMPARER: BiPredicate<Any, Any> =
        BiPredicate { a, b -> (a as Optional<*>).orElse(null) === (b as Optional<*>).orElse(null) }
}
