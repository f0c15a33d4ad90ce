/*
 * Reads the stored app instance id once at construction, maps it and passes it to a switching
 * consumer holding this logger; setCrashKey sets a Crashlytics custom key named by
 * featureKey.toString().
 */
package app.logreport

import app.conference.schedule.SwitchingConsumer
import app.settings.AppInstanceIdMapper
import app.settings.SharedPrefsStore
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports the app instance id to Crashlytics as a custom key.
 */
class CrashKeyLogger(
    val crashlytics: FirebaseCrashlytics,
    settingsService: SharedPrefsStore,
) {

    init {
        val source = settingsService.stringKeyFlow("settings.dbg.app_instance_id")
        // Only the first stored value is taken, so later changes of the setting are not reported.
        val first = source.firstOrError()
        val mapped = first.flatMap(AppInstanceIdMapper(settingsService, 1))
        val withCrashKey = mapped.doOnSuccess(SwitchingConsumer(3, this))
        withCrashKey.ignoreElement().subscribe()
    }

    fun setCrashKey(featureKey: FeatureKey, value: String) {
        crashlytics.setCustomKey(featureKey.toString(), value)
    }
}
