/*
 * Turns a sync-related record into one display string, and kind picks the record type: 0 expects a
 * PushSubscription, 1 a WorkInfo, and any other value a SyncStat. The shared companion instances
 * are passed as the transform of joinToString, so a whole list of records becomes newline-joined
 * text for the developer screen. Passing the wrong object type makes the cast throw
 * ClassCastException.
 */
package dorvatro

import androidx.work.WorkInfo
import app.shared.DateUtils
import app.sync2.SyncStat
import app.text.workStateName
import app.callflow.TimeUtils
import com.telvafen.myphone.proto.DateTime
import com.telvafen.myphone.proto.PushSubscription
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

class DescriptionFormatter(private val kind: Int) : (Any?) -> String {
    companion object {
        /**
         * Kinds follow record types, not declaration order: SUBSCRIPTION_LABEL uses kind 0, and
         * STATS_LABEL uses 2, which lands in the else branch.
         */
        val JOB_INFO_LABEL: DescriptionFormatter = DescriptionFormatter(1)
        val STATS_LABEL: DescriptionFormatter = DescriptionFormatter(2)
        val SUBSCRIPTION_LABEL: DescriptionFormatter = DescriptionFormatter(0)
    }

    override fun invoke(obj: Any?): String {
        when (kind) {
            0 -> {
                // The output looks like "(vendor) text at date-time", with the last activity
                // turned into a zoned time by TimeUtils before the medium format is applied.
                val pushSubscription: PushSubscription = obj as PushSubscription
                val vendor: String = pushSubscription.getSubscription().getVendor()
                val string: String = pushSubscription.getSubscription().getString()
                val lastActivity: DateTime = pushSubscription.getLastActivity()
                val formatted: String =
                    TimeUtils.formatDateTimeMedium(TimeUtils.dateTimeToZoned(lastActivity))
                return "($vendor) $string at $formatted"
            }
            1 -> {
                val jobInfo: WorkInfo = obj as WorkInfo
                val format: String = DateUtils.format(jobInfo.nextScheduleTimeMillis)
                val stopReasonName: String
                // Stop reasons 1 to 15 get names; any other code, including 0, leaves the name
                // empty, so no stop reason suffix is added.
                when (jobInfo.stopReason) {
                    1 -> {
                        stopReasonName = "CANCELLED_BY_APP"
                    }
                    2 -> {
                        stopReasonName = "PREEMPT"
                    }
                    3 -> {
                        stopReasonName = "TIMEOUT"
                    }
                    4 -> {
                        stopReasonName = "DEVICE_STATE"
                    }
                    5 -> {
                        stopReasonName = "CONSTRAINT_BATTERY_NOT_LOW"
                    }
                    6 -> {
                        stopReasonName = "CONSTRAINT_CHARGING"
                    }
                    7 -> {
                        stopReasonName = "CONSTRAINT_CONNECTIVITY"
                    }
                    8 -> {
                        stopReasonName = "CONSTRAINT_DEVICE_IDLE"
                    }
                    9 -> {
                        stopReasonName = "CONSTRAINT_STORAGE_NOT_LOW"
                    }
                    10 -> {
                        stopReasonName = "QUOTA"
                    }
                    11 -> {
                        stopReasonName = "BACKGROUND_RESTRICTION"
                    }
                    12 -> {
                        stopReasonName = "APP_STANDBY"
                    }
                    13 -> {
                        stopReasonName = "USER"
                    }
                    14 -> {
                        stopReasonName = "SYSTEM_PROCESSING"
                    }
                    15 -> {
                        stopReasonName = "ESTIMATED_APP_LAUNCH_TIME_CHANGED"
                    }
                    else -> {
                        stopReasonName = ""
                    }
                }
                val stopReasonText: String = if (stopReasonName.length > 0) {
                    " (stop reason: $stopReasonName)"
                } else {
                    ""
                }
                // Example: a job tried 3 times with stop reason 3 ends in ", 3 attempts (stop
                // reason: TIMEOUT)"; with code 0 the text ends right after "attempts".
                return "$format ${workStateName(jobInfo.state)}, ${jobInfo.runAttemptCount} attempts$stopReasonText"
            }
            else -> {
                val stat: SyncStat = obj as SyncStat
                val startTimestamp: Long = stat.startTimestamp
                val unknown = "Unknown"
                val startText: String
                // A start timestamp of zero or less counts as missing; otherwise the epoch
                // milliseconds are formatted as a UTC date-time.
                if (startTimestamp > 0L) {
                    val ofInstant: ZonedDateTime = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(startTimestamp),
                        ZoneOffset.UTC
                    )
                    startText = TimeUtils.formatDateTimeMedium(ofInstant)
                } else {
                    startText = "Unknown"
                }
                val endTimestamp: Long = stat.endTimestamp
                val tookMs: Long = endTimestamp - startTimestamp
                // Integer division truncates, so 1999 ms gives 1 s and anything under 1000 ms
                // gives 0, which switches the text to milliseconds.
                val tookSeconds: Long = tookMs / 1000L
                // An end timestamp of zero or less means the sync hasn't finished, and with no start
                // there is nothing to measure from; either way the elapsed value is discarded.
                val tookText: String = if (endTimestamp > 0L && startTimestamp > 0L) {
                    // Example: start 10000 and end 12500 give "took 2 s"; end 10400 gives "took
                    // 400 ms".
                    if (tookSeconds > 0L) "took $tookSeconds s" else "took $tookMs ms"
                } else {
                    unknown
                }
                // The text starts with a newline, so a blank line comes before each record when
                // these strings are joined with newlines; the counts come straight from the
                // SyncStat fields.
                return "\n$startText, $tookText, ${stat.status}" +
                        "\nandroid: ${stat.androidContacts}, 3cx: ${stat.tcxContacts}" +
                        ", inserted: ${stat.numInserts}, deleted: ${stat.numDeletes}"
            }
        }
    }
}
