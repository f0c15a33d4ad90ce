/*
 * Maps a stream value for one chat, with the mode picked by kind. Kind 0 looks the chat's id up in
 * a map. Kind 1 pairs the chat with the value. Kind 2 ignores the value and returns the chat. Any
 * other kind treats the value as whether the chat has web visitor history and builds the chat's
 * action menu in a fixed order.
 */
package app.chatlist

import app.chat.ChatAction
import app.chat2.ChatInfo
import app.chats.data.ExternalType

import io.reactivex.rxjava3.functions.Function

class ChatActionsMapper(
    private val chat: ChatInfo, private val kind: Int
) : Function<Any, Any> {
    override fun apply(src: Any): Any {
        when (kind) {
            0 -> {
                val map = src as Map<Any?, Any?>
                // A chat with no entry in the map gets a new empty list instead of null.
                return map.getOrDefault(chat.id, listOf<ChatAction>()) as List<*>
            }
            1 -> {
                val value = src as Any
                return chat to value
            }
            2 -> return chat
            else -> {
                // Actions are appended in display order. For example, an unarchived, unhandled
                // chat that is not active foreign, has one participant and has no history yields
                // Archive, AddParticipants, Delete.
                val hasWebVisitorHistory = src as Boolean
                val actions = mutableListOf<ChatAction>()
                val isTheActiveForeignChat = chat.isActiveForeign
                val isHandled = chat.isHandled
                // Ownership, session and dealt-with actions apply only to active foreign chats.
                if (isTheActiveForeignChat) {
                    if (chat.isActiveForeign && !chat.isOwnedByMe) {
                        actions.add(ChatAction.TakeOwnership)
                    } else {
                        actions.add(ChatAction.Transfer)
                    }
                    if (isHandled && chat.hasLiveChatParticipant()) {
                        actions.add(ChatAction.EndSession)
                    }
                    if (chat.isOwnedByMe && !chat.isDealtWith) {
                        actions.add(ChatAction.DealtWith)
                    }
                }
                val isArchived = chat.isArchived
                if (isArchived) {
                    actions.add(ChatAction.Unarchive)
                } else {
                    actions.add(ChatAction.Archive)
                }
                if (chat.hasLiveChatParticipant() && isHandled) {
                    actions.add(ChatAction.BlockWebVisitor)
                }
                if (hasWebVisitorHistory) {
                    val foreignParty = chat.myParticipant
                    if (foreignParty != null) {
                        val type = foreignParty.externalType
                        // Number blocking is offered only for SMS and WhatsApp parties.
                        if (type == ExternalType.Sms || type == ExternalType.WhatsApp) {
                            actions.add(ChatAction.BlockNumber)
                        }
                    }
                }
                if (!isArchived && !chat.hasMultipleParticipants && !chat.isActiveForeign) {
                    actions.add(ChatAction.AddParticipants)
                }
                if (!isHandled) {
                    actions.add(ChatAction.Delete)
                }
                return actions
            }
        }
    }
}
