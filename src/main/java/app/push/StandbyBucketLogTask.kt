/*
 * Runs one of two actions chosen by mode. Mode 0 logs the app's current standby bucket. Any other
 * mode logs a verbose trace and asks owner.fcmTokenUpdater to schedule a one-time push
 * subscription. The bucket path does nothing unless the CheckStandbyBuckets feature flag is on and
 * a UsageStatsManager is available, and it sends any exception to owner.asserts.fail instead of
 * throwing.
 */
package app.push

import android.app.usage.UsageStatsManager
import app.desktop.LogLevel
import app.dispatch4.Feature2
import io.reactivex.rxjava3.functions.Action
import androidx.core.content.ContextCompat

internal class StandbyBucketLogTask(private val owner: PushService, private val mode: Int) : Action {
    override fun run() {
        when (mode) {
            0 -> {
                val tag = PushService.TAG
                try {
                    if (!owner.featureFlags.isEnabled(Feature2.CheckStandbyBuckets)) {
                        return
                    }
                    val manager = ContextCompat.getSystemService(owner.context, UsageStatsManager::class.java)
                        ?: return
                    val appStandbyBucket = manager.appStandbyBucket
                    // The numeric bucket is turned into a name, and both go into the message: 45
                    // logs "RESTRICTED [45]" at warning level, 30 logs "FREQUENT [30]" at info
                    // level, and an unlisted value logs "UNKNOWN".
                    val bucketName = when (appStandbyBucket) {
                        5 -> "EXEMPTED"
                        10 -> "ACTIVE"
                        20 -> "WORKING_SET"
                        30 -> "FREQUENT"
                        40 -> "RARE"
                        45 -> "RESTRICTED"
                        50 -> "NEVER"
                        else -> "UNKNOWN"
                    }
                    // Rare and more restricted buckets are reported as warnings
                    val level = if (appStandbyBucket >= 40) LogLevel.Warning else LogLevel.Info
                    val log = owner.log
                    if (log.minLevel <= level) {
                        log.printer.print(level, tag, "current stand-by bucket is $bucketName [$appStandbyBucket]")
                    }
                } catch (e: Exception) {
                    owner.asserts.fail(tag, "Failed to log the Standby Bucket", e)
                }
            }
            else -> {
                val log = owner.log
                if (log.minLevel <= LogLevel.Verbose) {
                    log.printer.print(LogLevel.Verbose, PushService.TAG, "handleSubscriptionUpdate")
                }
                owner.fcmTokenUpdater.schedulePushSubscribeOnce()
            }
        }
    }
}
