package app.tuple

import io.reactivex.rxjava3.functions.Consumer

/** A consumer that takes any item or error and does nothing with it (an error already handled elsewhere). */
object Ignore : Consumer<Any> {
    override fun accept(t: Any) {}
}
