/*
 * Works as a mapping function chosen by kind. Kind 0 turns a Group into an item through
 * createFromGroup. Any other kind turns a map entry's Groups into a lazy sequence mapped through
 * ActionLambda.
 */
package app.chats.data

import app.contacts.lambdas.ActionLambda
import app.shared.createFromGroup
import com.telvafen.myphone.proto.Group
import com.telvafen.myphone.proto.Groups

class GroupMapper(private val owner: GroupsRepository, private val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val group = p1 as Group
                return createFromGroup(owner.context, group, "", "")
            }

            else -> {
                val entry = p1 as Map.Entry<*, *>
                val groups = (entry.value as Groups).itemsList
                return groups.asSequence().map(ActionLambda(owner, 14, entry))
            }
        }
    }
}
