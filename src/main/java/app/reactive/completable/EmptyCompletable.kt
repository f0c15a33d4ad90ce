package app.reactive.completable

import io.reactivex.rxjava3.core.Completable

/** The Completable that completes at once (D7.j_2.V). */
object EmptyCompletable {
    @JvmField
    val INSTANCE: Completable = D7.j_2.V
}
