package app.chat.upload

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Action

/**
 * The upload's completable steps, by kind: 3 runs [source] (an Action or a Runnable) when
 * subscribed; 7 runs the [source] completable of one file and completes even when it fails (the
 * failure has been logged by then), so the other files of the batch still go.
 */
class CompletableStep(private val kind: Int, private val source: Any) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val step = when (kind) {
            3 -> if (source is Action) fromAction(source) else fromRunnable(source as Runnable)
            7 -> wrap(source as CompletableSource).onErrorComplete()
            else -> throw IllegalStateException("Unknown completable step kind $kind")
        }
        step.subscribe(observer)
    }
}
