package app.chatlist

/**
 * One emission of ChatListService's chat list: a ChatListData snapshot of the chats (its update
 * steps are untyped functions, so the stream carries it as a plain value).
 */
typealias ChatListResult = Any
