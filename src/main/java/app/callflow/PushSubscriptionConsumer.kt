/*
 * Consumes values for the push token scheduler, with the mode deciding how each is read. Mode 0
 * takes a changed token, mode 1 a subscription result, mode 2 a periodic-refresh setting, and any
 * other mode an error to log.
 */
package app.callflow

import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import kotlin.time.Duration

internal class PushSubscriptionConsumer(private val owner: PushTokenScheduler, private val mode: Int) :
  Consumer<Any> {
  override fun accept(nonScheduledConference: Any) {
    when (mode) {
      0 -> (nonScheduledConference as String).let {
        // A one-off subscribe task is scheduled only while the owner is not active; otherwise the
        // skip is just logged.
        if (!owner.active) {
          owner.logger.i(PushTokenScheduler.TAG) {
            "PUSH token has been changed, start background task to update it on myPhone"
          }

          owner.scheduleSubscribeOnce()
        } else owner.logger.v(PushTokenScheduler.TAG) { "skip starting background task" }
      }

      1 -> (nonScheduledConference as Optional<*>).let {
        // Every result logs the subscribe event.
        Analytics.logEvent(owner.context, "push_subscribe_once")

        // An empty Optional also logs the periodic-refresh event.
        if (!it.isPresent) Analytics.logEvent(owner.context, "push_refresh_periodic")
      }

      // The pair holds the enabled flag first and the refresh interval second.
      2 -> (nonScheduledConference as Pair<Boolean, Duration>).run {
        val (enabled, duration) = this

        // When disabled, the periodic refresh already scheduled is cancelled and the analytics
        // event is logged.
        if (enabled) PushTokenScheduler.schedulePeriodicRefresh(duration, owner, false) else {
          PushJobs.cancel(owner.context, "push_refresh_periodic")
          Analytics.logEvent(owner.context, "push_refresh_periodic")
        }
      }

      else -> owner.logger.e(
        PushTokenScheduler.TAG,
        nonScheduledConference as Throwable
      ) { "Failed to unsubscribe from PUSH" }
    }
  }
}

/** The push scheduler's token and settings consumers, under the name PushTokenScheduler uses. */
internal typealias TokenUpdateConsumer = PushSubscriptionConsumer
