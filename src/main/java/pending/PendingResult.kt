package pending

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable

/**
 * The results a runner's work will give, in order, started when subscribed. first() keeps only
 * the first result, and the work stops as soon as it is there.
 */
class PendingResult(val results: Observable<Any>) {

    fun first(): PendingResult = PendingResult(results.take(1))

    fun toMaybe(): Maybe<Any> = results.firstElement()

    fun toCompletable(): Completable = results.ignoreElements()
}
