package app.presence

/**
 * The order of the presence list: the user's own extension first, then by display name (the
 * member comparator), kept by the service for every list it sorts.
 */
class PresenceStateCache : Comparator<GroupMember> {
    private val order = GroupMemberComparator()

    override fun compare(first: GroupMember, second: GroupMember): Int = order.compare(first, second)
}
