package chat

/**
 * The chat screen's menu entries for messages and the chat itself; the screen adds them to its
 * context menu in this order (the ordinal picks the title and the stream the click goes to):
 * Archive archives the chat, Restore takes it out of the archive, Delete deletes it once confirmed.
 */
enum class ChatMenuAction {
    CopyText,
    Forward,
    Copy,
    Resend,
    Archive,
    Restore,
    Delete,
    ViewParticipants,
    LeaveChat,
    AddParticipants
}
