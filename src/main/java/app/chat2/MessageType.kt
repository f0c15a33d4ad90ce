package app.chat2

/**
 * Kind of a chat message, one for each server message type (ChatsService maps them one to one).
 * Normal and Whisper are the messages people write; the others are system notices.
 */
enum class MessageType {
    Normal,
    Closed,
    Dealt,
    Reserved,
    Taken,
    Transferred,
    Whisper,
    Emergency,
    License,
    WebMeeting,
    BlockedWebVisitor,
    AutoReply,
    ClosedByProvider,
    PersonInDnd,
    MessageTooLong,
    GenericError,
    AutoClosed,
    ParticipantAdded,
    ParticipantRemoved,
    Muted,
    CallInitiated,
    BlockedNumber,
    UnblockedNumber,
    MaxExtExceeded,
}
