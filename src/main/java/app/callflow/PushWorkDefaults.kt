package app.callflow

import androidx.work.PeriodicWorkRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** What WorkManager allows for the push refresh jobs that PushTokenScheduler enqueues. */
object PushWorkDefaults {
    /** The shortest repeat interval of a periodic job; WorkManager raises shorter ones to it. */
    val minRepeatInterval: Duration = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS.milliseconds
}

/** The workers' log tag (MyPhoneWorker.TAG), under the name the push scheduling logs with. */
internal val com.telvafen.myphone.MyPhoneWorker.Companion.LOG_TAG: String
    get() = com.telvafen.myphone.MyPhoneWorker.TAG

/**
 * The push scheduler's profile and token steps (PushProfileFlow): mode 0 follows a profile's
 * connected states, mode 1 subscribes a profile to push with the current token.
 */
typealias TokenUpdateMapper = PushProfileFlow
