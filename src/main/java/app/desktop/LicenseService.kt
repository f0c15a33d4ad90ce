package app.desktop

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.dialog.MigrationService
import app.shared.formatErrorMessage
import com.telvafen.syronor.R

class LicenseService(
    val context: Context,
    val settings: MigrationService
) {

    val prefs: SharedPreferences =  context.getSharedPreferences("com.telvafen.syronor_license", Context.MODE_PRIVATE)
    /**
     * Acceptance is inferred from the key merely existing in prefs, not from its stored value.
     */
    val accepted = BehaviorSubject.createDefault(prefs.contains("licenseAccepted"))

    // accepted flag stream with LicenseStateConsumer attached
    val licenseState = accepted.distinctUntilChanged().doOnNext(LicenseStateConsumer.instance)

    val licensePreferences: SharedPreferences get() = prefs

    /**
     * What waits for the licence (a file or content view that came in before, ForwardingFragmentActions
     * kind 16) goes on once this says true: the accepted flags themselves.
     */
    val readyFlags: BehaviorSubject<Boolean> get() = accepted

    /** True once the licence has been accepted on this device (the key above is present). */
    fun isLicensed(): Boolean = prefs.contains("licenseAccepted")

    fun licenseText(): String = readLicenseText()

    /**
     * Returns the raw license resource as text, or an empty string when it can't be read.
     */
    fun readLicenseText(): String {
        return try {
            context.resources.openRawResource(R.raw.license).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            // Logs through the app logger when present, otherwise falls back to Android Log.
            if (AppLog.logLevel <= LogLevel.Error) {
                val logger = AppLog.logger
                if (logger != null) {
                    if (logger.level <= LogLevel.Error) {
                        logger.sink.log(LogLevel.Error, logTag, formatErrorMessage(e, "couldn't fetch license", false))
                    }
                } else {
                    Log.println(Log.ERROR, logTag, formatErrorMessage(e, "couldn't fetch license", false))
                }
            }
            ""
        }
    }



    companion object {
        val logTag:String = "Telvane." + "LicenseService"
    }
}
