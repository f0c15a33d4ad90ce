package app.chat2

import java.util.Optional

/** A conversation row holding an image file, shown with its preview. */
data class ImageMessage(
    override val info: MessageInfo,
    val file: ChatAttachment,
    val image: ImagePreview = ImagePreview(Optional.empty(), file.storageFile ?: ClearImagePreview),
) : ChatEntryBase() {
    override val details = MessageKind.Image

    val msg: MessageInfo get() = info

    fun message(): MessageInfo = info
}
