package app.chat2

import android.net.Uri
import chat.MessageDraft

/** The payload of the chat input, under the name the chat screen's callbacks use. */
typealias ChatPayload = MessageDraft

/** A file picked for the reply it goes with, under the name the reply action uses. */
typealias ChatInfoValue = PickedFile

/** The edit of one of the user's messages; the input shows its text until it is saved. */
data class EditMessage(
    val msgId: Int,
    val msgText: String,
    val isWithFile: Boolean,
    val isPrivate: Boolean = false
) : MessageDraft {
    /** The text being edited, as the edit banner shows it. */
    val text: String get() = msgText
}

/** A reply to a message, shown above the input with the quoted text. */
data class ReplyMessage(val text: String, val msgId: Int, val isDeleted: Boolean) : MessageDraft {
    /** The quoted message's sender as the reply banner titles it; empty shows the generic label. */
    var displayName: String = ""
}

/** A file picked (or shot with the camera) to send, and when it was picked. */
data class PickedFile(val uri: Uri, val fromCamera: Boolean, val pickedAt: Long) : MessageDraft {
    /** Where the file is read from, as the upload names it. */
    val source: Uri get() = uri

    /** When the file was picked, as the preview's load signature reads it (a file picked again loads afresh). */
    val pickingTimestamp: Long get() = pickedAt
}

/** A reply that also sends a file. */
data class ReplyWithFile(val reply: ReplyMessage, val file: PickedFile) : MessageDraft

/**
 * A payload put back into the input after the screen came back: the part shown first and the one
 * kept for later.
 */
data class RestoredPayload(val primary: MessageDraft, val secondary: MessageDraft?) : MessageDraft

/** A message set to be sent later; the input then only takes its text. */
object ScheduledPayload : MessageDraft

/** No payload, as a value. */
object EmptyPayload : MessageDraft
