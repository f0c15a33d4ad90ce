package functions

import io.reactivex.rxjava3.functions.Function

/**
 * A mapping step handed to the reactive chains (RxJava's Function), so a class that serves
 * several roles can be passed straight to map and flatMap.
 */
interface MapFunction<T, R> : Function<T, R> {
    override fun apply(t: T): R
}
