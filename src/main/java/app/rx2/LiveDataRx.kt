package app.rx2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

// LiveData (the work manager's job lists) seen as Rx streams, in the short call forms the download
// manager uses.

/**
 * Every value the LiveData holds, from its current one on, for as long as the subscription lasts.
 * The observer is added and removed on the main thread, as LiveData requires; only the latest
 * value is kept when the subscriber is slow.
 */
fun <T : Any> LiveData<T>.toFlowable(): Flowable<T> = Flowable.create({ emitter ->
    val observer = Observer<T> { value -> if (value != null) emitter.onNext(value) }
    val main = Handler(Looper.getMainLooper())
    val add = Runnable { observeForever(observer) }
    if (Looper.myLooper() == Looper.getMainLooper()) add.run() else main.post(add)
    emitter.setCancellable {
        val remove = Runnable { removeObserver(observer) }
        if (Looper.myLooper() == Looper.getMainLooper()) remove.run() else main.post(remove)
    }
}, BackpressureStrategy.LATEST)

/** Keeps only the latest value for a slow subscriber, as LiveData itself does. */
fun <T : Any> Flowable<T>.asCallFlowable(): Flowable<T> = onBackpressureLatest()

/** The same values as an Observable. */
fun <T : Any> Flowable<T>.asObservable(): Observable<T> = toObservable()

/** The values as an Observable shared by all subscribers, a new one getting the latest at once. */
fun <T : Any> Flowable<T>.asState(): Observable<T> = toObservable().replay(1).refCount()

/** Each value, a collection, as a list of its elements (an empty list for anything else). */
fun <T : Any> Observable<T>.asList(): Observable<List<Any?>> = map { (it as? Iterable<*>)?.toList() ?: emptyList() }
