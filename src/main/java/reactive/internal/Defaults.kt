package reactive.internal

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

/** The shared do-nothing and pass-through functions (RxJava's Functions). */
object Defaults {
    /** Gives back the value it is given. */
    @JvmField
    val identity: Function<Any, Any> = Functions.identity()

    /** Does nothing when run. */
    @JvmField
    val noOpAction: Action = Functions.EMPTY_ACTION

    /** Ignores the value it is given. */
    @JvmField
    val noOpConsumer: Consumer<Any> = Functions.emptyConsumer()
}
