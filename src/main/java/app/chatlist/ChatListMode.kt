package app.chatlist

/**
 * Where the chat list's rows come from (ChatListViewModel's mode): ChatList (ordinal 0) pages the
 * conversations of the inbox or archive, Search (ordinal 1) pages the search results.
 */
enum class ChatListMode {
    ChatList,
    Search
}
