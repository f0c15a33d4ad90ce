package app.tasks

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource

/**
 * Two completable steps; kind 0 runs [first] and then [second], any other kind runs both at once.
 */
class TaskChain(val first: CompletableSource, val kind: Int, val second: CompletableSource) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val chain: Completable = when (kind) {
            0 -> Completable.wrap(first).andThen(second)
            else -> Completable.mergeArray(first, second)
        }
        chain.subscribe(observer)
    }
}
