package keypadlogic

import core.DtmfEvent
import dialing.DialKey
import io.reactivex.rxjava3.functions.BiFunction

/**
 * A key press, read against the keypad's current action, as the key event the screens act on
 * (typed into the number, or sent as DTMF while in a call).
 */
object KeyActionFilter : BiFunction<Any, Any, Any> {
    override fun apply(key: Any, action: Any): Any = DtmfEvent((key as DialKey).keyCode)
}
