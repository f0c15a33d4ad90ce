package rxcompletable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * A source seen as a Completable, by kind: 5 waits for a Single's value and drops it (the answer
 * to a request that only has to succeed), any other kind takes a CompletableSource as it is.
 */
class CompletableAdapter(val kind: Int, val source: Any) : CompletableStream() {

    override fun subscribeActual(observer: CompletableObserver) {
        when (kind) {
            5 -> Single.wrap(source as SingleSource<*>).ignoreElement().subscribe(observer)
            else -> Completable.wrap(source as CompletableSource).subscribe(observer)
        }
    }
}
