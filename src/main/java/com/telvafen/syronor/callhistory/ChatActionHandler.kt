/*
 * Asks the chats service of the presenter's CallHistoryManager to create a conversation for the
 * action's chat address, chains the result into a CallHistoryChatConsumer for this fragment and
 * action, and passes only completion or error to fragment.execute. Any other presenter type throws
 * ClassCastException.
 */
package com.telvafen.syronor.callhistory

import chains.ChainedLookup
import app.chat2.ChatsService
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import app.functions.Mapper

class ChatActionHandler(val fragment: CallHistoryFragment) : Mapper<Action.Chat, Any> {
	override fun apply(p1: Action.Chat): Any {
		val fragment = fragment
		val presenter = fragment.presenter()
		val chatAddress = p1.chatAddress
		val manager = presenter.presenter as CallHistoryManager
		val willCreate = (manager.chatsService as ChatsService).createConversation(chatAddress, "")
		return fragment.execute(ChainedLookup(willCreate, CallHistoryChatConsumer(fragment, p1), 3).ignoreElement())
	}
}
