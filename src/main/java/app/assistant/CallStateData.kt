package app.assistant

import app.call.CallData
import app.call2.CallState2
import kotlinx.datetime.Instant

/**
 * One call as the service notification sees it: who it is with ([info]), its state, when it was
 * answered (null until then), whether it is the call on screen, and whether its ringtone is muted.
 */
data class CallStateData(
    val info: CallData,
    val state: CallState2,
    val establishedTime: Instant?,
    val isCurrent: Boolean,
    val mutedRingtone: Boolean,
)
