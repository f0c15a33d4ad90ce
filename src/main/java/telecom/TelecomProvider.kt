/*
 * Decides at construction whether Telecom is usable and publishes the chosen telecom backend as a
 * stream. telecomAvailable depends only on getting a TelecomManager, while telecomApiEnabled also
 * needs the TelecomApi feature. A cached startup Completable from buildState(false) starts at
 * once. state emits only after it completes, mapping three combined settings through
 * MapAwaitingSingles with a crash-reporting callback. sinks keeps the TcManager results, and
 * activate chains further work onto the same startup Completable.
 */
package telecom

import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.content.pm.PackageManager
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import callbacks.ReportingCallback
import com.telvafen.syronor.Logger
import app.logreport.CrashKeyLogger as CrashReportService
import app.dispatch4.Feature2 as Feature
import app.dispatch4.FeatureRegistry
import io.reactivex.rxjava3.core.Observable
import app.desktop.LogLevel
import mappers.FlagMapper
import di.UntypedLazy
import app.settings.SharedPrefsStore
import suppliers.SettingsSupplier
import app.tuple.TupleFactory
import app.telecom.TelecomMigrationMode

class TelecomProvider(
    context: Context,
    val tcNativeMgr: UntypedLazy,
    val tcLibMgr: UntypedLazy,
    val tcFakeMgr: FakeCallManager,
    val settingsService: SharedPrefsStore,
    featureRegistry: FeatureRegistry,
    crashReportService: CrashReportService,
    val log: Logger,
) {
    companion object {
        @JvmField
        val logTag = "Acme.TcProvider"
        /** The log tag under its other name. */
        val TAG: String get() = logTag
        private const val FEATURE_TELECOM = PackageManager.FEATURE_TELECOM
        private const val FEATURE_CONNECTION_SERVICE = PackageManager.FEATURE_CONNECTION_SERVICE
    }

    /** The logger and settings under the names the SIP core's telecom steps read. */
    val logger: Logger get() = log
    val settings: SharedPrefsStore get() = settingsService

    val telecomAvailable: Boolean
    val telecomApiEnabled: Boolean
    val stateHolder: Completable
    val state: Observable<*>

    init {
        // The suggested feature is only logged. With TelecomFeatureCheck off it names
        // FEATURE_CONNECTION_SERVICE, otherwise FEATURE_TELECOM.
        val suggestedFeature = if (!featureRegistry.isEnabled(Feature.TelecomFeatureCheck)) {
            FEATURE_CONNECTION_SERVICE
        } else {
            FEATURE_TELECOM
        }
        val telecomManager = ContextCompat.getSystemService(context, TelecomManager::class.java)
        // The package feature flags are read only for the log. A missing manager raises that log
        // from Verbose to Warning.
        val hasFeature = telecomManager != null
        val level = when (hasFeature) {
            true -> LogLevel.Verbose
            else -> LogLevel.Warning
        }
        if (log.minLevel <= level) {
            val telecomFeatureEnabled = featureRegistry.isEnabled(Feature.TelecomApi)
            log.sink.write(
                level, logTag,
                "suggested feature `$suggestedFeature`[" +
                        "FEATURE_TELECOM=${context.packageManager.hasSystemFeature(FEATURE_TELECOM)}," +
                        " FEATURE_CONNECTION_SERVICE=${
                            context.packageManager.hasSystemFeature(
                                FEATURE_CONNECTION_SERVICE
                            )
                        }" +
                        "]\nacmeFeatureEnabled=$telecomFeatureEnabled\nhasTelecomManager=$hasFeature"
            )
        }

        telecomAvailable = hasFeature
        telecomApiEnabled = hasFeature && featureRegistry.isEnabled(Feature.TelecomApi)
        // cache() runs the startup work once. The eager subscribe starts it now, and later
        // subscribers through state or activate get its stored result instead of rerunning it.
        stateHolder = buildState(false).cache()
        stateHolder.subscribe()

        // use_telecom_api defaults to telecomApiEnabled and the other two settings default to
        // false. combineLatest emits a tuple of the latest three values once all have emitted, and
        // again on each change.
        val settingsFlags = Observable.combineLatest(
            settingsService.booleanFlow("settings.use_telecom_api", telecomApiEnabled),
            settingsService.booleanFlow("settings.use_core_telecom_lib", false),
            settingsService.booleanFlow("settings.fill_native_call_log", false),
            TupleFactory.TUPLE_FACTORY_2
        )
        // replay(1).refCount() shares one upstream subscription, hands late observers the last
        // value, and drops the subscription when the last observer leaves.
        state = app.reactive.observable.MapAwaitingSingles(
                stateHolder.andThen(settingsFlags),
                ReportingCallback(this, 29, crashReportService)
            ).replay(1).refCount()
    }

    fun activate(contactSortKeys: TelecomMigrationMode): Completable {
        // Ordinal 0 reruns the state build with its flag set to true. Ordinal 1 reads the settings
        // once, filters them with ProviderFunction(this, 0) and continues with
        // ProviderFunction(this, 1). Any other ordinal throws.
        val source: Completable = when (contactSortKeys.ordinal) {
            0 -> buildState(true)
            1 -> ChainedCompletable(
                Observable.defer(SettingsSupplier(4, settingsService)).firstOrError().filter(ProviderFunction(this, 0)),
                4,
                ProviderFunction(this, 1)
            )
            else -> throw NoWhenBranchMatchedException()
        }
        // Both modes wait for the startup Completable, so activate never runs ahead of the initial
        // build.
        return stateHolder.andThen(source)
    }

    /** The chosen telecom backend each time the choice is published (SipCallManager's sinks). */
    val sinks: Observable<TcManager> get() = state.ofType(TcManager::class.java)

    /**
     * Reads the settings once through SettingsSupplier, filters them with FlagMapper using the
     * given flag, then continues with ProviderFunction(this, 2). doOnError passes errors to
     * ProviderStateHandler and still propagates them.
     */
    fun buildState(screenRefreshingPreferences: Boolean): Completable =
        ChainedCompletable(
            Observable.defer(SettingsSupplier(4, settingsService)).firstOrError()
                .filter(FlagMapper(screenRefreshingPreferences, 5)),
            4,
            ProviderFunction(this, 2)
        ).doOnError(ProviderStateHandler(this, screenRefreshingPreferences, 0))
}
