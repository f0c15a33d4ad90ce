/*
 * Narrows an action to Action.Chat and returns null for every other action kind.
 */
package com.telvafen.syronor.callhistory

import com.telvafen.syronor.callhistory.CallHistoryContract.Action

object ChatSelector : Function1<Action, Action.Chat?> {
	override fun invoke(p1: Action): Action.Chat? {
		return (p1 as? Action.Chat)
	}
}
