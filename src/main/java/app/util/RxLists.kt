package app.util

import io.reactivex.rxjava3.core.Single

/** List helpers over singles, as the chat row steps call them. */
object RxLists {
    /** The values of [singles] (each a Single) as one list in their order; none gives an empty list. */
    @Suppress("UNCHECKED_CAST")
    fun zipAll(singles: List<*>): Single<List<Any>> = app.util.zipAll(singles as List<Single<Any>>)
}
