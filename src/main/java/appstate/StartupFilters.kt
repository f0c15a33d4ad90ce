package appstate

import io.reactivex.rxjava3.functions.Predicate

/** The startup pipeline's filter (index 127): [READY] lets through the "in use" values. */
object StartupFilters {
    @JvmField
    val READY = Predicate<Boolean> { it }
}
