package app.ext

import app.flows.MappedWork
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

/** The latest values of two streams as a pair, each time either of them gives a new one. */
class PairStream<A : Any, B : Any>(
    private val first: ObservableSource<A>,
    private val second: ObservableSource<B>
) : Observable<Pair<A, B>>() {

    override fun subscribeActual(observer: Observer<in Pair<A, B>>) {
        combineLatest(first, second) { a, b -> Pair(a, b) }.subscribe(observer)
    }

    /** The work [mapper] makes of each pair, run one after another. */
    fun p(mapper: Function<in Pair<A, B>, out Any>): Completable = MappedWork(this, mapper, 1)
}

fun <A : Any, B : Any> combineLatestPair(first: ObservableSource<A>, second: ObservableSource<B>): PairStream<A, B> =
    PairStream(first, second)

/** Runs [work]; a failure goes to [onError], the end to [onComplete]. */
fun subscribeWith(work: CompletableSource, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    Completable.wrap(work).subscribe(onComplete, onError)
