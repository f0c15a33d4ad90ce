package app.chats.data

/**
 * Values used together to request the members of a group.
 */
data class GroupMemberRequestParams(
    val tag: String,
    val extensionNumber: String,
    val bridgeNumber: String,
)
