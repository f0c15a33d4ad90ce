package chat

/**
 * The chat screen's menu entries for messages and the chat itself; the screen adds them to its
 * context menu in this order (the ordinal picks the title and the stream the click goes to):
 * TakeOwnership takes an outside party's chat over, Forward hands it to a colleague (the transfer
 * screen), EndSession ends its session and DealtWith closes it into the archive; Archive archives
 * the chat, Restore takes it out of the archive, Delete deletes it once confirmed; BlockWebVisitor
 * blocks the live chat's visitor, BlockNumber the party's number (once confirmed); AddParticipants
 * opens the screen that adds people to the chat.
 */
enum class ChatMenuAction {
    TakeOwnership,
    Forward,
    EndSession,
    DealtWith,
    Archive,
    Restore,
    Delete,
    BlockWebVisitor,
    BlockNumber,
    AddParticipants
}
