package app.myphone

/**
 * The kind of outside channel a chat participant comes in through: one with no bridge, an
 * inbound channel, Microsoft Teams, or a dispatcher. Inbound and dispatcher channels carry an
 * extension number that can be called.
 */
@Suppress("EnumEntryName")
enum class ExternalChannelType {
    nobridge,
    inbound,
    msteams,
    dispatcher,
}
