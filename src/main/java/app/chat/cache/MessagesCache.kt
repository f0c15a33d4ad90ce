package app.chat.cache

/**
 * The store of recently opened chats' messages, kept per profile, that the cache manager resets
 * on a profile switch and trims when a conversation is removed (ChatMessagesCache).
 */
interface MessagesCache
