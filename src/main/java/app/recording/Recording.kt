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
    val participants: List<RecordingParticipant>)
