package app.call2

import app.rx.RxSchedulers
import android.content.Context
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.desktop.LogLevel
import app.dispatch4.FeatureRegistry
import app.notifications.BackgroundTask as TaskCallable
import app.shared.ErrorFormatter
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable

class EmergencyNumbersService constructor(
        val mContext: Context,
        val mLogger: Logger,
        schedulerProvider: SchedulerProvider,
        val mAsserts: Asserts,
        val mFeatureSet: FeatureRegistry) : EmergencyNumbersProvider {

    /**
     * Lazy, so the system service is looked up only on first use; it may be null.
     */
    val mTelephonyManager: Lazy<TelephonyManager?> =
            lazy { ContextCompat.getSystemService(mContext, TelephonyManager::class.java) }

    val emergencyNumbers: Single<*>

    /** The telephony service, logger and feature set under the names the emergency check (ActionSupplier kind 26) reads. */
    val telephonyManager: Lazy<TelephonyManager?> get() = mTelephonyManager
    val log: Logger get() = mLogger
    val requirements: FeatureRegistry get() = mFeatureSet

    /** The app context, which the emergency number list is read from (BackgroundTask kind 11). */
    val context: Context get() = mContext

    /** The emergency numbers per country code (upper-cased ISO code to its numbers), read once; the emergency check (ActionSupplier kind 26) matches a number against its country's entry. */
    val countryRules: Single<*> get() = emergencyNumbers

    /** Whether emergency numbers can be handled on this device: only with a ready SIM card (the settings enable the emergency numbers handling preference with it). */
    fun hasEmergencyNumbers(): Boolean = hasSimCard()

    init {
        val source = Single.fromCallable(TaskCallable(11, this) as Callable<Any>)
        val logged = source.doOnSuccess(EmergencyNumbersConsumer(this, 0))
        // The fetch runs on the io scheduler and its results are delivered on the scheduler from
        // RxSchedulers.main.
        val single = logged.doOnError(EmergencyNumbersConsumer(this, 1))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(RxSchedulers.main)
        emergencyNumbers = single.cache()
    }

    fun hasSimCard(): Boolean {
        val tag = TAG
        val logger = mLogger
        // Any exception reading the SIM state is logged and treated as no SIM card.
        try {
            val telephonyManager = mTelephonyManager.value
            if (telephonyManager != null) {
                val simState = telephonyManager.simState
                // Only SIM_STATE_READY counts as having a SIM; absent, locked and error states all
                // return false.
                val ready = simState == TelephonyManager.SIM_STATE_READY
                val level = LogLevel.Debug
                if (logger.minLevel <= level) {
                    // The names are built only when debug logging is on; unknown codes are logged
                    // with the raw value.
                    val stateName = when (simState) {
                        0 -> "UNKNOWN"
                        1 -> "ABSENT"
                        2 -> "PIN_REQUIRED"
                        3 -> "PUK_REQUIRED"
                        4 -> "NETWORK_LOCKED"
                        5 -> "READY"
                        6 -> "NOT_READY"
                        7 -> "PERM_DISABLED"
                        8 -> "CARD_IO_ERROR"
                        else -> "UNKNOWN [$simState]"
                    }
                    logger.sink.log(level, tag, "has sim card - $ready, simState=$stateName")
                    return ready
                }
                return ready
            }
        } catch (e: Exception) {
            val level = LogLevel.Error
            if (logger.minLevel <= level) {
                logger.sink.log(level, tag, ErrorFormatter.formatErrorMessage(e, "hasSimCard failed", false))
            }
        }

        // Reached when there is no TelephonyManager or the lookup threw.
        return false
    }

    companion object {
        val TAG = "Dialer." + "EmergencyNumbersService"
    }
}
