package app.chats.data

/**
 * Who a chat participant is: the user, an extension here, in the cloud or behind a bridge, an
 * outside number or user, a web visitor, a queue, or the system.
 */
enum class ParticipantRole {
    Myself,
    LocalExtension,
    CloudExtension,
    BridgedExtension,
    ExternalPhoneNumber,
    ExternalUser,
    WebVisitor,
    QueueNumber,
    System,
    Unknown,
}
