package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.observables.ConnectableObservable

/** A stream published for sharing: connected by its SharedObservable (refCount) on first use. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun StreamWrapper(source: ObservableSource<*>): ConnectableObservable<Any> =
    Observable.wrap(source as ObservableSource<Any>).publish()
