package keypadkit

import io.reactivex.rxjava3.functions.Function

/** The keypad's stream mappers. */
object KeypadMappers {

    /** The number input's text as a plain String (its changes arrive as CharSequence). */
    @JvmField
    val TEXT_MAPPER: Function<Any, String> = Function { text -> text.toString() }
}
