package app.chain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * One step of a chain of work that completes when the chain does; the kind says how [source] and
 * [step] join:
 * - 0: the [source] completable, then the [step] completable;
 * - 3: the first value of [source] handed to the [step] consumer;
 * - 6: the first value of [source] turned into the next completable by the [step] function.
 * A source that ends without a value completes the step without running [step] (kinds 3 and 6).
 */
class ChainStep(private val source: Any, private val kind: Int, private val step: Any) : Completable() {

    /** The form that names the step before the kind. */
    constructor(source: Any, step: Any, kind: Int) : this(source, kind, step)

    override fun subscribeActual(observer: CompletableObserver) {
        build().subscribe(observer)
    }

    @Suppress("UNCHECKED_CAST")
    private fun build(): Completable = when (kind) {
        0 -> wrap(source as CompletableSource).andThen(step as CompletableSource)
        3 -> firstOf(source).doOnSuccess(step as Consumer<Any>).ignoreElement()
        6 -> firstOf(source).flatMapCompletable { value -> apply(value) }
        else -> throw IllegalStateException("Unknown chain step kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    private fun apply(value: Any): CompletableSource = when (step) {
        is Function<*, *> -> (step as Function<Any, Any>).apply(value) as CompletableSource
        // A step that takes no value (the push call maker): its result, a Single or a completable,
        // is what the step waits for.
        is Function0<*> -> completableOf((step as () -> Any).invoke())
        else -> (step as (Any) -> Any).invoke(value) as CompletableSource
    }

    @Suppress("UNCHECKED_CAST")
    private fun completableOf(result: Any): CompletableSource = when (result) {
        is CompletableSource -> result
        is SingleSource<*> -> Single.wrap(result as SingleSource<Any>).ignoreElement()
        is MaybeSource<*> -> Maybe.wrap(result as MaybeSource<Any>).ignoreElement()
        is ObservableSource<*> -> Observable.wrap(result as ObservableSource<Any>).ignoreElements()
        else -> Completable.complete()
    }

    @Suppress("UNCHECKED_CAST")
    private fun firstOf(source: Any): Maybe<Any> = when (source) {
        is SingleSource<*> -> Single.wrap(source as SingleSource<Any>).toMaybe()
        is MaybeSource<*> -> Maybe.wrap(source as MaybeSource<Any>)
        is ObservableSource<*> -> Observable.wrap(source as ObservableSource<Any>).firstElement()
        else -> Flowable.fromPublisher(source as Publisher<Any>).firstElement()
    }
}
