package app.chat2

import app.chats.data.ChatParticipantInfo
import app.chats.data.ParticipantRole
import com.telvafen.myphone.proto.ChatPartyInfo

/**
 * One conversation as the app keeps it: the server's party record, its participants with their
 * resolved contacts, and what the chat list shows beside it (last message, unread count). The
 * user's own extension and bridge number tell which participant is the user.
 */
data class ChatInfo(
    val participants: List<ChatParticipantInfo>,
    val party: ChatPartyInfo,
    val closed: Boolean,
    val handledElsewhere: Boolean,
    val myBridgeNumber: String,
    val myExtensionNumber: String,
    val isArchived: Boolean = party.archived,
    val lastMessage: ChatMessageItem? = null,
    val unreadMessagesCount: Int = 0,
    val profileGuid: String = "",
) {
    val id: Int
        get() = party.idConversation

    /**
     * The party this chat is with as the screens show it: the first other participant still in the
     * chat, or the user when chatting alone; null when there is neither.
     */
    val myParticipant: ChatParticipantInfo?
        get() = visibleParticipants.value.firstOrNull()
            ?: participants.firstOrNull { it.type == ParticipantRole.Myself }

    /** The user's own participant id, or -1 when the user is not among the participants. */
    val myParticipantId: Int
        get() = participants.firstOrNull { it.type == ParticipantRole.Myself }?.id ?: -1

    /** Everyone still in the chat apart from the user and the system. */
    val visibleParticipants: Lazy<List<ChatParticipantInfo>> = lazy {
        participants.filter {
            !it.isRemoved && it.type != ParticipantRole.Myself && it.type != ParticipantRole.System
        }
    }

    /** The chat's name: a named group's name, else the names of the visible participants, joined with commas. */
    val displayName: Lazy<String> = lazy {
        party.publicName.ifEmpty { visibleParticipants.value.joinToString(", ") { it.name } }
    }

    /** More than one other party, so a call would be a conference. */
    val hasMultipleParticipants: Boolean
        get() = visibleParticipants.value.size > 1

    /** An open chat with an outside party (web visitor, SMS, messenger). */
    val isActiveForeign: Boolean
        get() = party.isExternal && !closed

    /** Taken by the user: the agent who took it has the user's extension. */
    val isOwnedByMe: Boolean
        get() = party.hasTakenBy() && party.takenBy.extNumber.isNotEmpty() &&
            party.takenBy.extNumber == myExtensionNumber

    /** Handled on another device or by another agent. */
    val isHandled: Boolean
        get() = handledElsewhere

    /** Closed, so nothing is left to do with it. */
    val isDealtWith: Boolean
        get() = closed

    /** Came in through a queue (it names the queue's number), so a transfer may offer the queues. */
    val isScheduled: Boolean
        get() = party.queueNo.isNotEmpty()

    /** Taken by an agent already. */
    val isVisited: Boolean
        get() = party.hasTakenBy()

    fun hasLiveChatParticipant(): Boolean =
        participants.any { !it.isRemoved && it.type == ParticipantRole.WebVisitor }

    /**
     * The outside party of a chat with one (an SMS, messenger or web visitor), whose channel the
     * chat's input and calls go by; null for a chat among colleagues.
     */
    fun findActiveParticipant(): ChatParticipantInfo? =
        if (!party.isExternal) null
        else visibleParticipants.value.firstOrNull {
            it.type == ParticipantRole.ExternalPhoneNumber || it.type == ParticipantRole.ExternalUser || it.type == ParticipantRole.WebVisitor
        }

    fun hasActiveParticipant(): Boolean = findActiveParticipant() != null

    /**
     * The data blocking this chat's party takes: the live web visitor's number and name, or null
     * when no such anonymous party is in the chat, so there is nothing to block.
     */
    fun blockData(): ChatBlockData? =
        participants.firstOrNull { !it.isRemoved && it.type == ParticipantRole.WebVisitor }
            ?.let { ChatBlockData(it.fullNumber.ifEmpty { it.extNumber }, it.name) }

    /** The same block data, under the name the chat screen's block step asks for it by. */
    fun blockableContact(): ChatBlockData? = blockData()
}

/** The same conversation under the shorter name some callers use. */
typealias Chat = ChatInfo
