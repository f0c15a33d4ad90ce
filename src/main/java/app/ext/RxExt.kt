package app.ext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** The latest values of two streams as a pair, each time either of them gives a new one. */
class PairStream<A : Any, B : Any>(
    private val first: ObservableSource<A>,
    private val second: ObservableSource<B>
) : Observable<Pair<A, B>>() {

    override fun subscribeActual(observer: Observer<in Pair<A, B>>) {
        combineLatest(first, second) { a, b -> Pair(a, b) }.subscribe(observer)
    }
}

fun <A : Any, B : Any> combineLatestPair(first: ObservableSource<A>, second: ObservableSource<B>): PairStream<A, B> =
    PairStream(first, second)

/** Runs [work]; a failure goes to [onError], the end to [onComplete]. */
fun subscribeWith(work: CompletableSource, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    Completable.wrap(work).subscribe(onComplete, onError)
