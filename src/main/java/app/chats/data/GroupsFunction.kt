package app.chats.data

import io.reactivex.rxjava3.functions.Function

/**
 * The repository's stream steps, picked by [kind]: 0 turns a groups update into the current (local)
 * groups, any other kind turns a members update into the groups kept per bridge number.
 */
class GroupsFunction(private val owner: GroupsRepository, private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any =
        when (kind) {
            0 -> owner.groups
            else -> owner.groupsById
        }
}
