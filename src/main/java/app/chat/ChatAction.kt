package app.chat

/**
 * What the user may do with a chat, as offered in its menu: take over or transfer a queue chat,
 * end or close its session, archive or bring it back, block the visitor or number, add people,
 * delete.
 */
enum class ChatAction {
    TakeOwnership,
    Transfer,
    EndSession,
    DealtWith,
    Unarchive,
    Archive,
    BlockWebVisitor,
    BlockNumber,
    AddParticipants,
    Delete,
}
