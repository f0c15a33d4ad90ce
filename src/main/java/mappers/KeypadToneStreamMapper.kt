package mappers

import com.telvafen.syronor.dialer.ToneKey
import com.telvafen.syronor.dialer.keypad.KeypadView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The keypad view's stream step, by kind: 11 turns the tones setting into the tone stream, each
 * touched key as a ToneKey while tones are on, nothing while they are off.
 */
class KeypadToneStreamMapper(private val kind: Int, private val owner: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val keypadView = owner as KeypadView
        return if (value == true) {
            keypadView.touchSubject.map { ToneKey(it) }
        } else {
            Observable.empty<Any>()
        }
    }
}
