package services

import io.reactivex.rxjava3.functions.Function

/**
 * The database step of the emergency check (ActionSupplier kind 26): given the emergency numbers
 * per country code (upper-cased ISO code to its set of numbers, EmergencyNumbersService's
 * countryRules), whether [number] is one of [countryCode]'s. A country with no entry has none.
 * Kind 1 is the only kind.
 */
class EmergencyMatcher(
    @JvmField val countryCode: String,
    @JvmField val number: String,
    @JvmField val kind: Int
) : Function<Any, Any> {
    override fun apply(rules: Any): Any {
        val numbers = (rules as Map<*, *>)[countryCode] as Collection<*>?
        return numbers != null && numbers.contains(number)
    }
}
