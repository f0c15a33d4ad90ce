package app.presence

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/** Predicates over [PresenceController.states]. */
object PresenceFilters {
    /** Passes a state once one has been loaded. */
    @JvmField
    val DEFAULT = Predicate<Optional<Any>> { it.isPresent }
}
