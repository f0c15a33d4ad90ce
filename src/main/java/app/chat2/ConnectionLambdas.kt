package app.chat2

import io.reactivex.rxjava3.functions.Function

/** Small lambdas over the server connection's updates. */
object ConnectionLambdas {
    /** Any chat update from the connection triggers a refresh; the update itself is not needed. */
    @JvmField
    val refreshTrigger = Function<Any, Unit> { }
}
