/*
 * One missed call, as fed to the missed-call notification pipeline.
 */
package app.notifications

import java.time.ZonedDateTime

data class MissedCall(
    val profileKey: String,
    val callerId: String,
    val callerName: String,
    val callerImage: String,
    val timestamp: ZonedDateTime
)
