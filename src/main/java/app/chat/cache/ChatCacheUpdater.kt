/*
 * Turns stream values from ChatCacheManager into background jobs on the shared work scheduler.
 * Kind 0 takes a profile-change pair and resets the chat list and chat messages caches for the
 * selected profile. Any other kind takes a conversation-removed notification paired with the
 * current profile and removes that chat from both caches. In each case the list-cache job is
 * chained ahead of the messages-cache job.
 */
package app.chat.cache

import app.callhistory.ChatRemovalTask
import app.chatlist.ChatListCache as ChatListCacheImpl
import app.desktop.Profile
import app.functions.Mapper
import app.jobs.CallableJob
import app.jobs.ChainedJob
import app.jobs.EmptyJob
import app.schedulers.WorkSchedulers
import app.tasks.ChatListTaskBuilder
import app.work.WorkUnit
import com.telvafen.myphone.proto.NotificationConversationRemoved
import java.util.Optional

class ChatCacheUpdater(
    val manager: ChatCacheManager,
    val kind: Int
) : Mapper<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        when (this.kind) {
            0 -> {
                // Profile switched: reset both caches for the selected profile
                val pair = value as Pair<*, *>
                val optionalProfile = pair.second as Optional<Profile>
                // With no profile selected the reset still runs, with an empty string as the
                // profile guid.
                val profile = if (optionalProfile.isPresent) optionalProfile.get() else null
                val profileGuid: String = if (profile != null) {
                    // The profile's title serves as the guid for both cache tasks.
                    profile.getTitle()
                } else {
                    ""
                }
                val chatListCache = manager.chatListCache as ChatListCacheImpl
                // The same task builder gets each cache with a different number, 22 here and 27
                // for the messages cache below.
                val listWork: WorkUnit = CallableJob(3, ChatListTaskBuilder(chatListCache, 22, profileGuid))
                val chatListJob = listWork.runOn(WorkSchedulers.shared())

                val chatMessagesCache = manager.chatMessagesCache as ChatMessagesCache
                val messagesWork: WorkUnit = CallableJob(3, ChatListTaskBuilder(chatMessagesCache, 27, profileGuid))
                val chatMessagesJob = messagesWork.runOn(WorkSchedulers.shared())

                return ChainedJob(chatListJob, 0, chatMessagesJob)
            }
            else -> {
                // Conversation removed: drop it from both caches
                val pair = value as Pair<*, *>
                val conversationRemoved = pair.first as NotificationConversationRemoved
                val optionalProfile = pair.second as Optional<Profile>
                val chatId = conversationRemoved.conversationId

                var removal: WorkUnit? = null
                val profile = if (optionalProfile.isPresent) optionalProfile.get() else null

                // Without a current profile no removal is built and the empty job is returned, so
                // the notification has no effect on either cache.
                if (profile != null) {
                    val profileGuid = profile.getTitle()
                    val chatListCache = manager.chatListCache as ChatListCacheImpl
                    val listWork: WorkUnit = CallableJob(3, ChatRemovalTask(chatListCache, chatId, profileGuid, 1))
                    val chatListRemoval = listWork.runOn(WorkSchedulers.shared())

                    val messagesProfileGuid = profile.getTitle()
                    val chatMessagesCache = manager.chatMessagesCache as ChatMessagesCache
                    // This ChatRemovalTask constructor takes the profile guid before the chat id,
                    // the reverse of the list task's order above.
                    val messagesWork: WorkUnit = CallableJob(3, ChatRemovalTask(chatMessagesCache, messagesProfileGuid, chatId))
                    val messagesRemoval = messagesWork.runOn(WorkSchedulers.shared())

                    removal = ChainedJob(chatListRemoval, 0, messagesRemoval)
                }
                return removal ?: EmptyJob.INSTANCE
            }
        }
    }
}
