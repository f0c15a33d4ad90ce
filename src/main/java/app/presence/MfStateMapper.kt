/*
 * Each branch looks up the group member stream for name and number on the given state and maps
 * every emission with a different mapper chosen by kind.
 */
package app.presence

import app.dispatch3.SwitchDispatcher
import app.chats.data.MyPhoneState
import io.reactivex.rxjava3.functions.Function

/** Maps a MyPhone state to a stream derived from one group member. */
class MfStateMapper(
    val name: String, val number: String, val owner: PresenceService, val kind: Int
) : Function<Any, Any> {

    /**
     * The secondary constructor reorders arguments and always picks kind 2, which lands in the
     * else branch.
     */
    constructor(owner: PresenceService, name: String, number: String) : this(name, number, owner, 2)

    override fun apply(t: Any): Any {
        return when (kind) {

            0 -> {
                val state = t as MyPhoneState
                val memberStream = state.observeGroupMember(name, number)
                // Emissions become drawables via MemberDrawableMapper.
                memberStream.map(MemberDrawableMapper(owner))
            }

            1 -> {
                val state = t as MyPhoneState
                // GroupMemberMapper kind 7 takes its else branch and resolves the member's status.
                state.observeGroupMember(name, number).map(
                    GroupMemberMapper(owner, 7)
                )
            }

            else -> {
                val state = t as MyPhoneState
                val memberStream = state.observeGroupMember(name, number)
                memberStream.map(SwitchDispatcher(owner, 0xe, state))
            }
        }
    }
}
