/*
 * Turns an optional group member into a drawable: a present member yields a resource entity
 * holding the icon resolved by the owner, and an absent one yields DrawableEntity.Empty.
 */
package app.presence

import com.telvafen.myphone.proto.GroupMember
import com.telvafen.syronor.util.images.DrawableEntity
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class MemberDrawableMapper(
    val owner: PresenceService) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val groupMemberOpt = t as Optional<GroupMember>
        val entry = groupMemberOpt.orElse(null)
        if (entry != null) {
            val iconRes = owner.resolveMemberResource(entry).iconRes
            return DrawableEntity.Resource(iconRes)
        }
        return DrawableEntity.Empty
    }
}
