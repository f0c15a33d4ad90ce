package app.push

import app.call2.CallConnection
import app.call2.EmergencyNumbersService
import app.duration.Duration2
import com.telvafen.syronor.Logger
import kotlin.time.Duration
import kotlin.time.DurationUnit

// The names CallbackHandler's modes read their targets by.

/** A time span in whole [unit]s, rounded toward zero (the elapsed time of a chat's call, mode 11). */
fun Duration2.toLong(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)

/** Ends a call connection that is no longer stored (mode 6, a failed makeCall): it is released. */
fun CallConnection.destroy() = release()

/** The emergency-number check's logger (mode 7). */
val EmergencyNumbersService.logger: Logger get() = log

/** The worker's application context (mode 5 reads the failure notice's texts from it). */
val com.telvafen.myphone.MyPhoneWorker.context: android.content.Context get() = applicationContext
