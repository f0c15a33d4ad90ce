package app.presence

/**
 * One list snapshot, with whether any groups exist and the search text in force.
 */
internal data class GroupMembersData(
    val items: List<GroupMember>,
    val hasGroups: Boolean,
    val searchText: String
)
