package app.rx

import app.util.mergeAll
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Joins lists of singles into one single of their items. */
object SingleLists {

    /**
     * Runs all the singles and emits their items as one list in the order of the singles (an empty
     * list when there are none); the first failure fails the whole.
     */
    @JvmStatic
    fun <T : Any> zipAll(singles: Iterable<SingleSource<out T>>): Single<List<T>> = mergeAll(singles)
}
