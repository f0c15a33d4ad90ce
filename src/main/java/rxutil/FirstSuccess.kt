package rxutil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs several attempts side by side and keeps the first that succeeds, as the server address
 * probe does with its candidate roots.
 */
object FirstSuccess {

    /**
     * The value of whichever attempt succeeds first; the others are disposed then. Each attempt is
     * paired with what it tries (the key is not read). When every attempt fails, the result fails
     * with the last error seen.
     */
    @JvmStatic
    fun <K, T : Any> of(attempts: List<Pair<K, SingleSource<T>>>): Single<T> = Single.defer {
        val lastError = AtomicReference<Throwable?>(null)
        Observable.fromIterable(attempts)
            .flatMapMaybe { attempt ->
                Single.wrap(attempt.second).toMaybe()
                    .doOnError { lastError.set(it) }
                    .onErrorComplete()
            }
            .firstElement()
            .switchIfEmpty(Single.defer {
                Single.error<T>(lastError.get() ?: NoSuchElementException("no attempt succeeded"))
            })
    }
}
