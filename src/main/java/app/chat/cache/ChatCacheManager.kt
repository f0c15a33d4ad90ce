/*
 * Wires two streams that keep the chat list cache and the chat messages cache in step. Profile
 * changes reset both caches. Each conversation removal, paired with the current profile, drops
 * that chat from both. ChatCacheUpdater turns each stream's values into jobs, and
 * ChatCacheErrorHandler logs its errors, with the same kind (0 or 1) given to both for a stream.
 */
package app.chat.cache

import app.actions.EmptyCallback
import app.chatlist.ChatListCache
import app.desktop.LogLevel
import app.ext.combineLatestPair
import app.ext.subscribeWith
import app.flows.MappedWork
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry

class ChatCacheManager(
    profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val chatListCache: ChatListCache,
    val chatMessagesCache: MessagesCache,
    val log: Logger
) {

    companion object {
        @JvmField
        val TAG: String = "3CXPhone." + "ChatCacheManager"
    }

    init {
        val level = LogLevel.Info
        if (log.minLevel.compareTo(level) <= 0) {
            log.output.write(level, TAG, "started")
        }

        // Resets the caches on profile switching
        val profileSwitching = MappedWork(
            profileRegistry.profileChanges(),
            ChatCacheUpdater(this, 0),
            1
        )
        val onComplete = EmptyCallback.INSTANCE
        subscribeWith(profileSwitching, ChatCacheErrorHandler(this, 0), onComplete)

        subscribeWith(
            MappedWork(combineLatestPair(
                myPhoneController.observeConversationRemoved(),
                profileRegistry.currentProfile
            ), ChatCacheUpdater(this, 1), 1),
            ChatCacheErrorHandler(this, 1),
            onComplete
        )
    }
}
