/*
 * When run, stores a chat list into the cache's recent or archived slot, keyed by profile guid.
 */
package app.chatlist

import app.chat2.ChatInfo
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

class SaveChatsTask(private val cache: ChatListCache, private val profileGuid: String, private val chats: List<ChatInfo>,
  private val archived: Boolean) : Action {

  override fun run() {
    val log = cache.log
    if (log.minLevel <= LogLevel.Debug) {
      log.sink.write(LogLevel.Debug, ChatListCache.CACHE_TAG, "saving ${chats.size} ${if (archived) "archived" else "recent"} chats")
    }
    // Only the first 50 chats are kept, so a 60-chat list stores a copy of chats 0 to 49.
    val toKeep = if (chats.size > ChatListCache.FILE_CHATS_LIMIT) chats.subList(0, ChatListCache.FILE_CHATS_LIMIT).toList() else chats
    (profileGuid to toKeep).let { if (archived) cache.archivedChats = it else cache.recentChats = it }
  }
}
