/*
 * Handles a chat Action by asking the chats service for a conversation with the action's chat
 * address. It chains the result into a CommunicationAdapter built for this fragment and action,
 * and hands the resulting Maybe to the fragment's collectWith.
 */
package app.agentlist

import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.queues.QueueManagementFragment
import io.reactivex.rxjava3.functions.Function

class ChatHistoryLoader(val fragment: QueueManagementFragment) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val action = t as Action.Chat
        val lookup = with(fragment.queueViewModel) {
            val normalizedId = action.chatAddress
            callHistoryPresenter.chatsService.createConversation(normalizedId, "")
        }
        val chain = I7.d_2(
            lookup,
            CommunicationAdapter(
                fragment,
                action
            ),
            3
        )
        return fragment.collectWith(chain.toMaybe())
    }
}
