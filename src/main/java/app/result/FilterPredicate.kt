/*
 * Rx predicate chosen by kind: kind 0 passes non-empty lists, and any other kind passes
 * ProvisioningState values whose isTerminal is true.
 */
package app.result

import io.reactivex.rxjava3.functions.Predicate

class FilterPredicate(val kind: Int) : Predicate<Any> {

	override fun test(t: Any): Boolean =
		when (kind) {
			0 -> (t as List<*>).isNotEmpty()
			else -> (t as ProvisioningState).isTerminal
		}

	companion object {
		@JvmField
		val NON_EMPTY = FilterPredicate(0)

		@JvmField
		val ENABLED = FilterPredicate(1)
	}
}
