package app.presence

/**
 * One list snapshot, with whether any groups exist and the search text in force.
 */
internal data class GroupMembersData(
    val items: List<GroupMember>,
    val hasGroups: Boolean,
    val searchText: String
) {
    /** The search text in force, as the list presenters read it. */
    val query: String get() = searchText
}
