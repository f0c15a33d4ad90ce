package app.callflow

import app.observables.BufferedObservable
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Binds this stream to a presenter's lifetime (its disposables); see [BufferedObservable]. */
fun <T : Any> Observable<T>.observeWith(
    asserts: Asserts,
    disposables: CompositeDisposable,
    backpressure: BackpressureStrategy
): BufferedObservable<T> = BufferedObservable(this, asserts, disposables, backpressure)
