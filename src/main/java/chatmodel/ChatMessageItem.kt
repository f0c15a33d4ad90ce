package chatmodel

/** A chat message of the list model, with its attachments (ActionLambda cases 19 and 20). */
data class ChatMessageItem(
    val id: Int,
    val text: String,
    val senderName: String,
    val attachments: List<Attachment>,
    val isEdited: Boolean,
    val time: Long,
    val status: Any?,
) {
    companion object {
        /**
         * A copy in which each set bit of [mask] keeps the message's own value for that argument:
         * bit 0 text, bit 1 senderName, bit 10 attachments, bit 11 isEdited, bit 12 time, bit 13
         * status.
         */
        @JvmStatic
        fun copyDefault(
            item: ChatMessageItem,
            text: String?,
            senderName: String?,
            attachments: List<Attachment>?,
            isEdited: Boolean,
            time: Long?,
            status: Any?,
            mask: Int,
        ): ChatMessageItem = ChatMessageItem(
            item.id,
            if (mask and 1 != 0) item.text else text!!,
            if (mask and 2 != 0) item.senderName else senderName!!,
            if (mask and 1024 != 0) item.attachments else attachments!!,
            if (mask and 2048 != 0) item.isEdited else isEdited,
            if (mask and 4096 != 0) item.time else time!!,
            if (mask and 8192 != 0) item.status else status,
        )
    }
}
