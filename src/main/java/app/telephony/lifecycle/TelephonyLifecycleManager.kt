package app.telephony.lifecycle

import app.assistant.ForegroundState
import app.call.EngineConfig
import app.call.EngineConfigProvider
import app.call.SipCallManager
import app.call2.CallManager
import app.call2.Telephony
import app.call2.TelephonyRegistrar
import app.desktop.ResourceStrings
import app.settings.SharedPrefsStore
import app.telephony.VceEngine
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.app.AppStateObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Runs the SIP engine while the app needs it: while a profile is active and either the app is in
 * the foreground, Keep-Active holds the registration, or a call is going on; otherwise the engine
 * is stopped. The engine's settings follow EngineConfigProvider; a change while the engine runs
 * restarts it (SipCallManager holds the restart back while calls are going on). Built at start by
 * BaseApplication, it works from its constructor on.
 */
class TelephonyLifecycleManager(
    val profileRegistry: ProfileRegistry,
    val resourceStrings: ResourceStrings,
    val appStateObserver: AppStateObserver,
    val telephonyRegistrar: TelephonyRegistrar,
    val telephony: Telephony,
    val settingsService: SharedPrefsStore,
    val engineConfigProvider: EngineConfigProvider,
    val logger: Logger,
) {
    val disposables = CompositeDisposable()

    private val core: SipCallManager
        get() = (telephony as CallManager).core as SipCallManager

    private val engine: VceEngine
        get() = core.vceEngine

    /** Whether the engine should run now. */
    val engineWanted: Observable<Boolean>

    private var started = false

    init {
        val hasProfile: Observable<Boolean> =
            profileRegistry.profileStream.map { (it as java.util.Optional<*>).isPresent }
        val foreground: Observable<Boolean> =
            (appStateObserver.appStateSubject as Observable<*>).map { it == ForegroundState.FOREGROUND }
        val keepActive: Observable<Boolean> = telephonyRegistrar.registrationStates
        val hasCalls: Observable<Boolean> = (telephony as CallManager).callsStream.map { it.isNotEmpty() }

        engineWanted = Observable.combineLatest(hasProfile, foreground, keepActive, hasCalls) {
                profile, fg, keep, calls -> profile && (fg || keep || calls)
        }.distinctUntilChanged()

        // The active profile's account is the line the engine creates once it runs; another
        // account, or a change to the account's values, restarts a running engine.
        disposables.add(
            Observable.merge(profileRegistry.profileStream,
                profileRegistry.profileChanges.map { java.util.Optional.ofNullable(profileRegistry.activeProfile) }).subscribe({ active ->
                onLineConfig(((active as java.util.Optional<*>).orElse(null) as app.desktop.Profile?)?.let { app.telephony.lineConfigOf(it) })
            }) { e -> logger.error(TAG) { "profile stream failed: $e" } }
        )
        // The settings go to the engine before it is first started; later changes restart it.
        disposables.add(
            engineConfigProvider.observeEngineConfig()
                .distinctUntilChanged()
                .subscribe({ config -> onEngineConfig(config) }) { e ->
                    logger.error(TAG) { "engine config stream failed: $e" }
                }
        )
        disposables.add(
            engineWanted.subscribe({ wanted -> onEngineWanted(wanted) }) { e ->
                logger.error(TAG) { "engine state stream failed: $e" }
            }
        )
    }

    private fun onEngineConfig(config: EngineConfig) {
        logger.verbose(TAG) { "engine config - $config" }
        engine.engineController.engineWrapper.setConfig(config)
        if (started) {
            core.restart()
        }
    }

    private fun onLineConfig(config: com.telvafen.vce.LineCfg?) {
        if (config == engine.lineConfig) return
        engine.lineConfig = config
        if (started) {
            core.restart()
        }
    }

    private fun onEngineWanted(wanted: Boolean) {
        logger.info(TAG) { "engine wanted=$wanted" }
        started = wanted
        if (wanted) {
            engine.start()
        } else {
            engine.stop()
        }
    }

    companion object {
        val TAG = CallManager.LOG_TAG + ".Lifecycle"
    }
}
