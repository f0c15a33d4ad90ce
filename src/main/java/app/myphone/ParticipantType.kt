package app.myphone

/**
 * What a chat participant is, as the chat presenter tells how to call it: nobody, a group, a
 * bridged extension, a contact, an outside channel, or anything else.
 */
enum class ParticipantType {
    None,
    Group,
    Bridge,
    Contact,
    External,
    Other,
}
