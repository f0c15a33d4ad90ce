package app.reactive.completable

import io.reactivex.rxjava3.core.Completable

/**
 * The Completable that never ends (Completable.never()): the transfer screen's Transfer with nobody picked,
 * which shows its error and must not reach the screen's done step; the next Transfer disposes it.
 */
object NeverCompletable {
    @JvmField
    val INSTANCE: Completable = Completable.never()
}
