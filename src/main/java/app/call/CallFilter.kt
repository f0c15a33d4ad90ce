package app.call

import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * Success check of a call lookup that is retried until it finds the call: an empty result
 * (an empty Optional or null) is turned into an error, so the retry stage runs the lookup again.
 */
class CallFilter private constructor() : Consumer<Any> {
    override fun accept(value: Any) {
        if ((value is Optional<*> && !value.isPresent)) {
            throw NoSuchElementException("call not found yet")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = CallFilter()
    }
}
