package app.chat2

/**
 * What blocking an anonymous chat party sends: the number the party writes from and a note naming
 * the party.
 */
data class ChatBlockData(
    val phoneNumber: String,
    val note: String
) {
    /** The number to block, as the block dialog's arguments carry it. */
    val number: String get() = phoneNumber
}
