package reactive.sources

import io.reactivex.rxjava3.core.Completable

/** The job that is already done: completes at once when subscribed (Completable.complete()). */
object CompletedSource {
    @JvmField
    val INSTANCE: Completable = Completable.complete()
}
