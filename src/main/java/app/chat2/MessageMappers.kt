package app.chat2

/** Mappings of the chat screen's visible messages. */
object MessageMappers {
    /** The id of a message someone else sent that is not read yet; null for any other item. */
    @JvmField
    val UNREAD_ID: (Any?) -> Int? = { item ->
        val message = (item as? ChatEntryBase)?.info
        if (message != null && message.canMarkAsRead && !message.isMine) message.id else null
    }
}
