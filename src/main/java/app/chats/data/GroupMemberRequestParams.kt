package app.chats.data

/**
 * Values used together to request the members of a group.
 */
data class GroupMemberRequestParams(
    val tag: String,
    val extensionNumber: String,
    val bridgeNumber: String,
) {
    /** The extension looked up, as the member lookup step reads it. */
    val number: String get() = extensionNumber

    /** The key the member found is returned under. */
    val key: String get() = tag
}
