package app.flow.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.functions.Consumer

/**
 * A step of a chain of work (see app.chain.ChainStep for its kinds 0, 3 and 6) that can be given a
 * handler for its failures, as the version migrations do: each failed step is logged and the
 * others still run.
 */
class ChainStep(source: Any, kind: Int, step: Any) : Completable() {

    private val chain = app.chain.ChainStep(source, kind, step)

    override fun subscribeActual(observer: CompletableObserver) {
        chain.subscribe(observer)
    }

    /** Hands a failure to [handler] and completes instead of failing. */
    fun withErrorHandler(handler: Consumer<in Throwable>): Completable =
        doOnError(handler).onErrorComplete()
}
