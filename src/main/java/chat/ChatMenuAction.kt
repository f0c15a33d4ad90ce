package chat

/**
 * The chat screen's menu entries for messages and the chat itself; the screen adds them to its
 * context menu in this order (the ordinal picks the title and the stream the click goes to).
 */
enum class ChatMenuAction {
    CopyText,
    Forward,
    Copy,
    Resend,
    Call,
    Delete,
    Edit,
    ViewParticipants,
    LeaveChat,
    AddParticipants
}
