/*
 * Produces an observable avatar for a chat. A chat owned by the user shows its participant's
 * provider icon, and a one-to-one chat with an extension participant follows that extension's
 * presence. Every other case emits the empty drawable. The result is mapped through
 * ChatAvatarMapper and subscribed on the default scheduler.
 */
package app.chat.cache

import app.chat2.ChatInfo
import app.chats.data.ParticipantRole
import app.presence.PresenceService
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.syronor.util.images.DrawableEntityLite
import io.reactivex.rxjava3.core.Observable

class ChatAvatarProvider(
    val presenceService: PresenceService,
    val schedulers: SchedulerProvider
) : AvatarSource {

    override fun observeAvatar(chat: ChatInfo): Observable<*> {
        val avatar: Observable<DrawableEntityLite>
        if (chat.isOwnedByMe) {
            // A missing participant or icon falls back to the empty drawable, so this branch emits
            // exactly one value.
            val icon: DrawableEntityLite = chat.myParticipant?.providerIcon ?: DrawableEntity.Empty
            avatar = Observable.just(icon)
        } else if (!chat.hasMultipleParticipants) {
            val participant = chat.myParticipant
            if (participant != null) {
                val participantType = participant.type
                // Only these three roles are looked up by extension number and name; any other
                // role gets the empty drawable.
                if (participantType == ParticipantRole.Myself || participantType == ParticipantRole.LocalExtension || participantType == ParticipantRole.BridgedExtension) {
                    val name = participant.name
                    avatar = (presenceService as PresenceService).observeExtension(participant.extNumber, name) as Observable<DrawableEntityLite>
                } else {
                    avatar = Observable.just(DrawableEntity.Empty)
                }
            } else {
                avatar = Observable.just(DrawableEntity.Empty)
            }
        } else {
            avatar = Observable.just(DrawableEntity.Empty)
        }

        val mapped = avatar.map(ChatAvatarMapper(this, chat, false, 20))
        val scheduler = schedulers.defaultScheduler()
        return mapped.subscribeOn(scheduler)
    }
}
