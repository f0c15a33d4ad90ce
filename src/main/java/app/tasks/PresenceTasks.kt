package app.tasks

import app.chats.data.GroupsRepository
import com.telvafen.myphone.proto.GroupMember
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Presence lookups run when subscribed; [kind] picks the lookup. Kind 19 finds the group members
 * of the selected ids in the groups repository and emits them by id (ids with no member are left
 * out).
 */
class PresenceTasks(val items: List<*>, val kind: Int, val source: Any) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            19 -> {
                val repository = source as GroupsRepository
                val members = LinkedHashMap<Any?, GroupMember>()
                for (id in items) {
                    repository.membersById[id.toString()]?.let { members[id] = it }
                }
                emitter.onSuccess(members)
            }
            else -> emitter.onError(IllegalArgumentException("Unknown presence task $kind"))
        }
    }
}
