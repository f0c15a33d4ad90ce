package reactive.sources

import io.reactivex.rxjava3.core.Completable

/** The job that is already done: completes at once when subscribed (D7.j_2.V). */
object CompletedSource {
    @JvmField
    val INSTANCE: Completable = D7.j_2.V
}
