package app.upload

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** The short names the upload steps call RxJava's Single operators by: h maps the value. */
internal fun <T : Any> Single<T>.h(mapper: Function<in T, *>): Single<Any> = map { mapper.apply(it) as Any }

/** i delivers the value on [scheduler]. */
internal fun <T : Any> Single<T>.i(scheduler: Scheduler): Single<T> = observeOn(scheduler)
