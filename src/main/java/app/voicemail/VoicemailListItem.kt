/*
 * One voicemail row in a selectable list. It holds caller, time and duration as display text, next
 * to the image, transcription, file name and heard/new flags; id fills the SelectableItem
 * contract.
 */
package app.voicemail

import app.selection.SelectableItem
import com.telvafen.widget.UserImageData

data class VoicemailListItem(
    override val id: Int,
    val userIdentity: UserIdentity?,
    val title: String,
    val viaText: String,
    val callerId: String,
    val callerName: String,
    val timestamp: String?,
    val dateTime: String?,
    val duration: String,
    val imageData: UserImageData?,
    val canUseTranscriptionAsSummary: Boolean,
    val transcription: String?,
    val filename: String?,
    val isNew: Boolean,
) : SelectableItem {
    /**
     * Lists every field in declaration order. userIdentity prints through UserIdentity.toString,
     * so an identity with an empty domain shows only the username.
     */
    override fun toString(): String {
        return "VoicemailListItem(" +
            "id=$id, " +
            "userIdentity=$userIdentity, " +
            "title=$title, " +
            "viaText=$viaText, " +
            "callerId=$callerId, " +
            "callerName=$callerName, " +
            "timestamp=$timestamp, " +
            "dateTime=$dateTime, " +
            "duration=$duration, " +
            "imageData=$imageData, " +
            "canUseTranscriptionAsSummary=$canUseTranscriptionAsSummary, " +
            "transcription=$transcription, " +
            "filename=$filename, " +
            "isNew=$isNew" +
            ")"
    }
}
