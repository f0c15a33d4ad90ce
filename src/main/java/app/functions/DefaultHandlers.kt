package app.functions

import app.rx.RxSchedulers
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** The callbacks a subscription gets when its caller has none of its own. */
object DefaultHandlers {
    /** Hands the error to RxJava's global error handler. */
    @JvmField
    val ERROR_HANDLER: Consumer<Throwable> = RxSchedulers.ON_ERROR_MISSING

    /** Does nothing on completion. */
    @JvmField
    val NO_ACTION: Action = RxSchedulers.EMPTY_ACTION
}
