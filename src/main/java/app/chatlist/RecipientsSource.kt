/*
 * Exposes the available providers as display items by mapping the phone controller's stream first
 * through a chat mapping step, then through ProviderMapper.
 */
package app.chatlist

import app.chat2.ActionLookup
import app.chat2.ChatMapFunction
import app.chat2.ChatsService
import io.reactivex.rxjava3.functions.Function

class RecipientsSource(chatService: ActionLookup) {

        /**
         * The service passed in must be a ChatsService, or this cast throws.
         */
        val recipients = (chatService as ChatsService).let { chats ->
            chats.myPhoneController
                .availableProviders
                .map(ChatMapFunction(chats, 4))
                .map(ProviderMapper as Function<Any, Any>)
        }
}
