package app.chat2

/** A conversation row holding a document (any file that is not an image, audio or video). */
data class DocumentMessage(
    override val info: MessageInfo,
    val file: ChatAttachment,
) : ChatEntryBase() {
    override val details = MessageKind.Document

    val fileInfo: ChatAttachment get() = file

    val msgInfo: MessageInfo get() = info
}
