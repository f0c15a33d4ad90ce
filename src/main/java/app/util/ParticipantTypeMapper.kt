/*
 * Maps chat participants to temporary contact types and builds a chat's typing-indicator text.
 * toTemporaryContactType reads the role, and for external users also the external channel.
 * typingIndicatorText turns typing events into a localized string.
 */
package app.util

import app.chat2.ChatInfo
import app.chat2.ChatTypingEvent
import app.chats.data.ChatParticipantInfo
import app.chats.data.ParticipantRole
import app.chats.data.ExternalType as SenderType
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.TemporaryContactType
import android.content.Context

public object ParticipantTypeMapper {
    @JvmStatic
    public fun toTemporaryContactType(c: ChatParticipantInfo): TemporaryContactType? {
        // Web visitors, external users and system participants get a contact type; any other role
        // returns null.
        return when (c.type) {
            ParticipantRole.WebVisitor -> TemporaryContactType.WebVisitor
            ParticipantRole.ExternalUser -> when (c.externalType) {
                SenderType.Facebook -> TemporaryContactType.Facebook
                SenderType.Sms -> TemporaryContactType.Sms
                SenderType.WhatsApp -> TemporaryContactType.WhatsApp
                SenderType.Unknown -> TemporaryContactType.Unknown
            }
            ParticipantRole.System -> TemporaryContactType.System
            else -> null
        }
    }

    @JvmStatic
    fun typingIndicatorText(
        context: Context, chat: ChatInfo, typingRecipients: List<ChatTypingEvent>
    ): String {
        if (typingRecipients.isEmpty()) {
            return ""
        } else {
            // An event with recipient id 0 forces the generic someone-is-typing text.
            if (typingRecipients.any { it.recipientId ==0 }) {
                return context.getString(R.string.someone_is_typing_message)
            }
            // The newest event names the typist, so events at timestamps 5 and 9 pick the one at
            // 9. Its name is then looked up among the participants, and a missing or empty name
            // falls back to the generic text.
            val participantName = typingRecipients.maxBy{it.timestamp}.recipientId
            var foundName: String = ""
            chat.participants.firstOrNull {it.id == participantName}?.let { chatParticipant ->
                foundName = chatParticipant.name
            }
            if (foundName.isNotEmpty()) {
                return context.getString(R.string.person_is_typing_message, foundName)
            } else {
                return context.getString(R.string.someone_is_typing_message)
            }
        }
    }

}
