package app.chat2

/**
 * Messages fetched from the tail of the conversation; firstId is the oldest id of the page (null
 * for an empty page) and isAllLoaded tells whether the whole history is now loaded.
 */
data class TailUpdate(
    val messages: List<SChatMessage>,
    val firstId: Int?,
    val isAllLoaded: Boolean,
) : ChatUpdate
