package app.reactive.completable

import io.reactivex.rxjava3.core.Completable

/**
 * The Completable that never ends (D7.j_2.W): the transfer screen's Transfer with nobody picked,
 * which shows its error and must not reach the screen's done step; the next Transfer disposes it.
 */
object EmptyCompletable {
    @JvmField
    val INSTANCE: Completable = D7.j_2.W
}
