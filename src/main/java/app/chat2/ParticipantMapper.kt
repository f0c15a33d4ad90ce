/*
 * Packs many small stream mapping functions into one class; the kind fixed at construction picks
 * the branch. The companion holds one shared instance for each kind from 0 to 16. Each branch
 * casts the untyped input to the type it expects, so input of a different type throws
 * ClassCastException. The branches cover participant filters, display names, contact conversions
 * and clearing a message's new flag. They also unpack AddedBy events into a chat, messages, an
 * exception or a ChatResult.
 */
package app.chat2

import app.chats.data.ChatParticipantInfo
import app.chats.data.ParticipantRole
import app.contacts2.ContactItem
import app.contacts2.SelectedParticipant
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ImmutableContact

class ParticipantMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 ->
                return (value as SelectedParticipant).contact
            1 ->
                return with(value as ChatParticipantInfo) {
                    // True for participants still in the chat who are not the user; kind 3
                    // computes the same test.
                    !isRemoved && type != ParticipantRole.Myself
                }
            2 ->
                return with(value as ChatParticipantInfo) {
                    // An empty name falls back to the extension number, e.g. name "" with
                    // extNumber "204" gives "204".
                    name.ifEmpty { extNumber }
                }
            3 ->
                return (value as ChatParticipantInfo).let {
                    !it.isRemoved && it.type != ParticipantRole.Myself
                }
            4 ->
                return (value as ChatMessage2).let {
                    // copy runs only when isNew is set, so messages already marked as not new come
                    // back as the same object.
                    if (it.isNew) it.copy(isNew = false) else it
                }
            5 -> {
                // Events of any other AddedBy subtype map to null; kind 11 does the same.
                val ev = (value as AddedBy) as? NewChatInfo
                return ev?.let { it.chat }
            }
            // Every input, null included, maps to -1.
            6 -> return -1
            7 ->
                return ((value as AddedBy) as? NewMessages)?.let {
                    // Wraps a NewMessages event's messages as NewMessages2; other events give
                    // null.
                    NewMessages2(
                        it.messages
                    )
                }
            8 -> {
                val p = value as ChatParticipantInfo
                return ContactItem(p.contact, p.providerIcon, p.canBeRemoved)
            }
            9 ->
                return with(value as ImmutableContact) {
                    // The contact's extension without prefix and its bridge number form the
                    // participant to add.
                    NewParticipant(extensionWithoutPrefix, bridgeNumber)
                }
            10 ->
                return (value as ChatEntryBase).id
            11 -> {
                val ev = (value as AddedBy) as? NewChatInfo
                return ev?.let { it.chat }
            }
            12 -> {
                val ev = (value as AddedBy) as? ErrorResult
                return ev?.let { it.exception }
            }
            // Kinds 13 to 15 only cast to Result and return the same object.
            13 ->
                return value as Result<*>
            14 ->
                return value as Result<*>
            15 ->
                return value as Result<*>
            else -> {
                // Any kind from 16 upward lands here. Only the three failure outcomes give a
                // ChatResult, and NoChatSelected gives ChatResult(0).
                return when (value as AddedBy) {
                    NoChatSelected -> {
                        ChatResult(0)
                    }
                    CallHandle -> {
                        ChatResult(
                            R.string
                                .outbound_message_call_provider_failure
                        )
                    }
                    CommunicationAdapter ->
                        ChatResult(
                            R.string
                                .outbound_message_provider_failure
                        )
                    // Events that carry data give null here; kinds 5, 7, 11 and 12 read them
                    // instead.
                    NoResult, is NewMessages, is NewChatInfo -> {
                        null
                    }
                    is ErrorResult -> {
                        null
                    }
                }
            }
        }
    }

    companion object {
        val ExtractItemField = ParticipantMapper(0)

        val IsNotMyself = ParticipantMapper(1)

        val ParticipantDisplayName = ParticipantMapper(2)

        val HasNotMyselfFlag = ParticipantMapper(3)

        val ResolveChatOfMessage = ParticipantMapper(4)

        val ChatFromChatEvent = ParticipantMapper(5)

        val ConstantMinusOne = ParticipantMapper(6)

        val AttachmentList = ParticipantMapper(7)

        val ContactAvatar = ParticipantMapper(8)

        val ContactToNumbers = ParticipantMapper(9)

        val ParticipantId = ParticipantMapper(10)

        val ChatFromEvent = ParticipantMapper(11)

        val ExceptionFromEvent = ParticipantMapper(12)

        val UnwrapIdA = ParticipantMapper(13)

        val UnwrapIdB = ParticipantMapper(14)

        val UnwrapIdC = ParticipantMapper(15)

        val ResolveStringResource = ParticipantMapper(16)
    }
}
