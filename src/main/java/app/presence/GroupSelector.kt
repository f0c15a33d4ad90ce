package app.presence

import com.telvafen.myphone.proto.Group
import com.telvafen.myphone.proto.GroupMember
import kotlin.jvm.internal.Lambda

/** Kind 0 tells whether a group has content, any other kind pairs each member with its group. */
class GroupSelector(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return if (kind == 0) {
            val group = input as Group
            // A group with null members never counts. Otherwise either a name or at least one
            // member is enough.
            group.members != null && (group.name.length > 0 || group.members.itemsCount > 0)
        } else {
            val group = input as Group
            // Each pair carries its group, so members from several groups can be flattened and
            // still traced back.
            group.members.itemsList.map { Pair(it, group) }
        }
    }

    companion object {
        @JvmField
        val isNonEmpty: GroupSelector = GroupSelector(1, 0)

        @JvmField
        val toMemberPairs: GroupSelector = GroupSelector(1, 1)

        /** [isNonEmpty] typed for a sequence of groups, as the presence service filters them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val ITEM_FILTER: (Any?) -> Boolean = isNonEmpty as (Any?) -> Boolean

        /** [toMemberPairs] typed for a sequence of groups, as the presence service flattens them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val MEMBER_PAIRS: (Any?) -> List<Pair<GroupMember, Group>> = toMemberPairs as (Any?) -> List<Pair<GroupMember, Group>>
    }

}
