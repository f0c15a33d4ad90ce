/*
 * Runs as an Rx Action that either schedules the periodic push refresh with the stored period or
 * cancels the job named push_refresh_periodic, depending on pushEnabled.
 */
package app.callflow

import io.reactivex.rxjava3.functions.Action
import kotlin.time.Duration.Companion.milliseconds

class PeriodicPushRefresh(
    val periodMillis: Long,
    val owner: PushTokenScheduler,
    val pushEnabled: Boolean
) : Action {
    override fun run() {
        val owner = owner
        if (pushEnabled) {
            // The period is converted from milliseconds, e.g. 60000 becomes a one-minute Duration.
            PushTokenScheduler.schedulePeriodicRefresh(periodMillis.milliseconds, owner, true)
        } else {
            PushJobs.cancel(owner.context, "push_refresh_periodic")
        }
    }
}
