package app.reactive.single

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * A Single that hands the whole [source] stream to [function], which gives the Completable to wait
 * for (the PUSH call's wait for the SIP registration, CallMakerSupplier), and emits true once it
 * has completed, so the next step of the chain runs only then.
 */
class TrueOnCompletion<T : Any>(
    private val source: T,
    private val function: (T) -> Any,
) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        Completable.defer { function(source) as CompletableSource }.toSingleDefault<Any>(true).subscribe(observer)
    }
}
