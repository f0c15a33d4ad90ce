package util

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * The filter and the map that turn a stream of Optionals into a stream of the present values.
 */
object OptionalFilters {
    @JvmField
    val IS_PRESENT: Predicate<Optional<*>> = Predicate { it.isPresent }

    @JvmField
    val GET: Function<Optional<*>, Any> = Function { it.get() }
}
