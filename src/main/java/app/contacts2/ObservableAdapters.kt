package app.contacts2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Turns the states the presenters hold into plain Observables. */
object ObservableAdapters {
    @JvmStatic
    fun <T : Any> from(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)
}
