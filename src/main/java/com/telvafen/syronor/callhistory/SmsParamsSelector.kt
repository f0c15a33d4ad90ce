/*
 * Pulls the SMS params out of an Sms action and gives null for every other action type.
 */
package com.telvafen.syronor.callhistory

import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.chats.sms.CreateSmsBinder

object SmsParamsSelector : Function1<Action, CreateSmsBinder.Params?> {
	override fun invoke(p1: Action): CreateSmsBinder.Params? {
		return (p1 as? Action.Sms)?.params
	}
}
