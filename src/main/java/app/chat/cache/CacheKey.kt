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
