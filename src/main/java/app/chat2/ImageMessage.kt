package app.chat2

/** A conversation row holding an image file, shown with its preview. */
data class ImageMessage(
    override val info: MessageInfo,
    val file: ChatAttachment,
) : ChatEntryBase() {
    override val details = MessageKind.Image

    val msg: MessageInfo get() = info
}
