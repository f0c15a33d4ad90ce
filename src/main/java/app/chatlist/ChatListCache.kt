package app.chatlist

import app.chat2.ChatInfo
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

class ChatListCache(val schedulers: SchedulerProvider, val log: Logger) {

  var recentChats: Pair<String, List<ChatInfo>>? = null
  var archivedChats: Pair<String, List<ChatInfo>>? = null

  companion object {
    /**
     * Cap on chats kept per list by SaveChatsTask.
     */
    internal const val FILE_CHATS_LIMIT = 50

    @JvmField
    val CACHE_TAG: String = "Sampleco." + "ChatListCache"

    // Returns the data without the given chat, or null when the chat is not in it.
    @JvmStatic
    fun removeChat(data: Pair<String, List<ChatInfo>>, chatId: Int): Pair<String, List<ChatInfo>>? {
      // Returning null instead of an equal copy lets callers skip a store when nothing was
      // removed.
      if (data.second.any { it.id == chatId }) {
        return Pair(data.first, data.second.filter { it.id != chatId })
      }
      return null
    }
  }
}
