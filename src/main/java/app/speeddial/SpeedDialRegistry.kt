package app.speeddial

import io.reactivex.rxjava3.core.Completable

/**
 * The speed dial table of the active profile; [SpeedDialRegistryImpl] holds it.
 */
interface SpeedDialRegistry {
    /** Emits [change] and completes once the table carrying it has been produced. */
    fun publish(change: Change): Completable
}
