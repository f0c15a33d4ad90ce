package calls

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * The steps that wait for two calls to be joinable into a conference: each call's states lose the
 * ended ones (the filters), each state becomes whether the call is established (active or on
 * hold, the mappers), and PAIR_FILTER passes the pair of those once both calls are established.
 */
object ConferenceFilters {
    private val ESTABLISHED = setOf("ACTIVE", "HOLDING", "HELD")

    private val notEnded = Predicate<Any> { (it as Enum<*>).name != "DISCONNECTED" }

    private val established = Function<Any, Any> { (it as Enum<*>).name in ESTABLISHED }

    @JvmField
    val OWN_FILTER: Predicate<Any> = notEnded

    @JvmField
    val OTHER_FILTER: Predicate<Any> = notEnded

    @JvmField
    val OWN_MAPPER: Function<Any, Any> = established

    @JvmField
    val OTHER_MAPPER: Function<Any, Any> = established

    @JvmField
    val PAIR_FILTER = Predicate<Pair<Any, Any>> { it.first == true && it.second == true }
}
