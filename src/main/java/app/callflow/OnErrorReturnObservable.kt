package app.callflow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * A list stream with its last step, by kind. Kind 5: a failure of [source] ends in the value
 * [step] makes of it (the list's error state) instead of an error.
 */
@Suppress("UNCHECKED_CAST")
class OnErrorReturnObservable(val source: Observable<*>, val step: Any, val kind: Int) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            5 -> (source as Observable<Any>).onErrorReturn(step as Function<Throwable, Any>).subscribe(observer)
            else -> throw IllegalStateException("OnErrorReturnObservable kind $kind")
        }
    }
}
