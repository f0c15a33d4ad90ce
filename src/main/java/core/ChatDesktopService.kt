package core

import java.util.concurrent.ConcurrentHashMap

/**
 * The chats the user has open on screen. A chat screen marks its chat here when the chat's info
 * arrives and unmarks it when it stops, so that a new message of an open chat is not notified.
 */
class ChatDesktopService {
    /** The ids of the chats shown now. */
    val openChats: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The same set, under the name the screen marks a chat by. */
    val knownDestinations: MutableSet<Int> get() = openChats

    fun isOpen(chatId: Int): Boolean = chatId in openChats
}
