package app.chats.data

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** A Single's h is map() (a lookup response is mapped to its contacts page). */
internal fun <T : Any> Single<T>.h(mapper: Function<in T, *>): Single<Any> = map { mapper.apply(it) as Any }
