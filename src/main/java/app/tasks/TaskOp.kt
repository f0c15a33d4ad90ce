package app.tasks

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Supplier

/**
 * A completable step; kind picks how [source] runs: 1 asks it (a Supplier) for the completable
 * to run on subscription, 7 runs it as a completable. onDone, onFailure and toValue add to the step.
 */
class TaskOp(val kind: Int, val source: Any) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        val step: Completable = when (kind) {
            1 -> Completable.defer { (source as Supplier<*>).get() as CompletableSource }
            else -> Completable.wrap(source as CompletableSource)
        }
        step.subscribe(observer)
    }

    /** The step that also runs [action] when this one completes. */
    fun onDone(action: Action): TaskOp = TaskOp(7, doOnComplete(action))

    /** The step that also passes a failure to [consumer]. */
    fun onFailure(consumer: Consumer<in Throwable>): TaskOp = TaskOp(7, doOnError(consumer))

    /** Emits [value] once the step completes. */
    fun <T : Any> toValue(value: T): Single<T> = toSingleDefault(value)
}
