package operators

import io.reactivex.rxjava3.core.Observable

/** The stream that completes at once without items (RxJava's Observable.empty()). */
object EmptyObservable {
    @JvmField
    val INSTANCE: Observable<Any> = Observable.empty()
}
