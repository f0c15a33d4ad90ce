package app.voicemail

import java.time.Duration
import java.time.ZonedDateTime

/**
 * The ForSearch fields are kept apart from the display fields; the nullable ones may be missing,
 * while callerImageUri is always a non-null string.
 */
data class Voicemail(
        val id: Int,
        val callerName: String,
        val firstNameForSearch: String?,
        val lastNameForSearch: String?,
        val originalNameForSearch: String?,
        val callerId: String?,
        val viaName: String?,
        val heardBy: String?,
        val duration: Duration,
        val receivedAt: ZonedDateTime,
        val isNew: Boolean,
        val filename: String?,
        val transcription: String?,
        val transcriptionForSearch: String?,
        val canUseTranscriptionAsSummary: Boolean,
        val callerImageUri: String,
        val callerInitials: String?,
        val contactExtension: String?,
        val contactBridgeNumber: String?,
)
{
    /** The caller, as the voicemail search reads it (callerName, callerId). */
    val fromName: String get() = callerName
    val fromNumber: String get() = callerId ?: ""

    /**
     * The called side, as the voicemail search reads it: the mailbox the message came through
     * (viaName); a voicemail carries no callee number, so toNumber is empty.
     */
    val toName: String get() = viaName ?: ""
    val toNumber: String get() = ""
}
