package chat

import app.chat2.ChatAttachment
import app.chat2.ChatEntry
import app.chat2.MessageInfo
import app.chat2.MessageKind

/** A conversation row holding a video file, played in the chat's media player. */
data class VideoMessage(
    override val info: MessageInfo,
    val file: ChatAttachment,
) : ChatEntry() {
    override val details = MessageKind.Video
}
