/*
 * Case 0 logs "changed" at verbose level. The other cases write the received boolean through
 * owner.editPrefs, using BooleanPrefEdit with case 5 or 6.
 */
package app.desktop

import profile.BooleanPrefEdit

import app.functions.ValueConsumer

class StateConsumer(val owner: ProfileStore, val caseIndex: Int) : ValueConsumer<Any?> {

	override fun accept(param1: Any?) {
		when (caseIndex) {
			0 -> {
				val logger = owner.logger
				val tag = ProfileStore.TAG
				if (logger.minLevel <= LogLevel.Verbose) {
					logger.output.write(LogLevel.Verbose, tag, "changed")
				}
			}
			1 -> owner.editPrefs(BooleanPrefEdit(param1 as Boolean, 5))
			else -> owner.editPrefs(BooleanPrefEdit(param1 as Boolean, 6))
		}
	}
}
