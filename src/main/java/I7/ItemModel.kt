package I7

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/**
 * A Single built from a whole [source] stream by [function], picked by [kind]:
 * 0 hands the stream to the function, which gives the Completable to wait for (the PUSH call's
 * wait for the SIP registration, CallMakerSupplier), and emits true once it has completed, so the
 * next step of the chain runs only then.
 */
class ItemModel<T : Any>(
    private val source: T,
    private val function: (T) -> Any,
    private val kind: Int,
) : Single<Any>() {

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        build().subscribe(observer)
    }

    private fun build(): Single<Any> = when (kind) {
        0 -> Completable.defer { function(source) as CompletableSource }.toSingleDefault<Any>(true)
        else -> throw IllegalStateException("Unknown item model kind $kind")
    }
}
