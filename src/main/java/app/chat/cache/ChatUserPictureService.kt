package app.chat.cache

import app.chat2.ChatInfo
import io.reactivex.rxjava3.core.Observable

/**
 * The picture shown for a chat in the chat list and the conversation: a live presence avatar for
 * a one-to-one chat with a colleague, an empty drawable otherwise.
 */
interface ChatUserPictureService {
    fun observeAvatar(chat: ChatInfo): Observable<*>
}

/** The name ChatAvatarProvider implements the service under. */
typealias AvatarSource = chatcache.ChatCacheStore
