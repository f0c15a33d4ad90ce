/*
 * Holds one cached chat with its loaded and prefetched messages and a flag for whether all
 * messages are loaded, with value equality over all four fields.
 */
package app.chat.cache

import app.chat2.ChatInfo

class CachedChat(
    val chat: ChatInfo,
    val messages: List<Any>,
    val prefetched: List<Any>,
    val isAllLoaded: Boolean
) {
    override fun equals(otherObj: Any?): Boolean {
        if (this === otherObj) return true
        if (otherObj !is CachedChat) return false
        if (chat != otherObj.chat) return false
        if (messages != otherObj.messages) return false
        if (prefetched != otherObj.prefetched) return false
        if (isAllLoaded != otherObj.isAllLoaded) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields in the same order as equals, using the usual multiplier 31, so
        // two instances that are equal also get equal hashes.
        var result = chat.hashCode()
        result = 31 * result + messages.hashCode()
        result = 31 * result + prefetched.hashCode()
        result = 31 * result + isAllLoaded.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedChat(chat=$chat, messages=$messages, prefetched=$prefetched, isAllLoaded=$isAllLoaded)"
    }

}
