package app.chat2

/** A conversation row holding a voice note or other audio file, played in the row itself. */
data class AudioMessage(
    override val info: MessageInfo,
    val file: ChatAttachment,
) : ChatActionBase() {
    override val details = MessageKind.Audio
}
