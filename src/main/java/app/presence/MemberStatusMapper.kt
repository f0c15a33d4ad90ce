/*
 * Runs as a plain lambda inside Optional.map, with kind fixed per instance; a mismatched input
 * fails at its cast.
 */
package app.presence

import com.telvafen.myphone.proto.GroupMember
import com.telvafen.myphone.proto.ResponseSystemParameters
import kotlin.jvm.internal.Lambda

/** Kind 0 sorts a list of items, any other kind resolves a member's status. */
class MemberStatusMapper(val owner: PresenceService, val kind: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return if (kind == 0) {
            val items = input as List<Nothing>
            // Returns a new list ordered by owner.stateCache.
            items.sortedWith(owner.stateCache)
        } else {
            val groupMember = input as GroupMember
            // Read at each call, so statuses use the current custom names.
            val sysParams = owner.myPhoneController.state.systemParameters()
            val response = sysParams.value as ResponseSystemParameters
            owner.buildStatus(
                owner.context,
                groupMember,
                response.custom1Name,
                response.custom2Name,
            )
        }
    }
}
