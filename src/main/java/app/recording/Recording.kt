package app.recording

import java.time.Duration
import java.time.ZonedDateTime

/**
 * One recording entry; text may be null when no transcript text is held.
 */
data class Recording(val id: Int,
    val startTime: ZonedDateTime,
    val duration: Duration,
    val text: String?,
    val showSummary: Boolean,
    val requestFullText: Boolean,
    val canDelete: Boolean,
    val isArchived: Boolean,
    val participants: List<RecordingParticipant>) {

    /** The text held with the recording, "" when there is none. */
    val transcription: String get() = text ?: ""

    /** The summary line under the title: the held text. */
    val summary: String get() = transcription

    /** The full transcription is on the server and must be fetched before it is shown. */
    val hasTranscription: Boolean get() = requestFullText

    /** Title of the transcription dialog: the participants' names. */
    val caption: String get() = participants.joinToString(", ") { it.name.ifEmpty { it.number } }
}
