package app.chat.cache

/**
 * Keys from different profiles never collide, even when chat ids are equal.
 */
data class CacheKey(
    val profileGuid: String,
    val chatId: Int
) {
    override fun toString(): String {
        return "Key(profileGuid=$profileGuid, chatId=$chatId)"
    }
}

/** The profile a key of the chat messages cache belongs to (null for a key of another shape). */
val Any.profileGuid: String? get() = (this as? CacheKey)?.profileGuid
