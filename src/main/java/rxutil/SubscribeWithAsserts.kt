package rxutil

import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Keeps this stream running for as long as [disposables] is held: it is subscribed once, its errors
 * go to [asserts], and the subscription is added to [disposables]. Returns the stream itself.
 */
fun <T : Any> Flowable<T>.subscribeWithAsserts(asserts: Asserts, disposables: CompositeDisposable): Flowable<T> {
    disposables.add(subscribe({}, { asserts.fail(it) }))
    return this
}
