/*
 * Feeds settings and telephony streams into the call notification for as long as the controller
 * lives. The init block keeps one subscription on the compatibility-mode setting, whose latest
 * value is replayed to later subscribers. On each distinct value, it switches to a fresh
 * combineLatest of six streams mapped by CallStateMapper. Every result is pushed to callHistory,
 * and stream errors are logged. The private extension properties take the registration, registered
 * and silent-mode inputs from the registrar and the settings store.
 */
package app.assistant

import app.call.SipCore
import app.call2.Telephony
import app.call2.TelephonyRegistrar
import app.desktop.LogLevel
import app.notifications.CallNotificationController
import app.settings.SharedPrefsStore
import app.settings.silentModeSetting
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.CurrentCallUpdater
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SipServiceController(
    val core: SipCore,
    val telephony: Telephony,
    val callHistory: CallNotificationController?,
    val settingsService: SharedPrefsStore,
    val telephonyRegistrationManager: TelephonyRegistrar,
    val currentCallVm: CurrentCallUpdater,
    val schedulerProvider: SchedulerProvider,
    val log: Logger,
) {
    init {
        val disposable = CompositeDisposable()

        // Shared stream of the setting, kept subscribed for the controller's lifetime
        val compatibilityMode: Observable<Boolean> =
            settingsService.observeBoolean("settings.ringtone.compatibility_mode", true).replay(1).refCount()
        // This subscription keeps the refCount above zero, so the cached value survives while
        // switchMap re-subscribes to the same stream.
        disposable.add(compatibilityMode.subscribe())

        disposable.add(compatibilityMode
            .distinctUntilChanged()
            .switchMap {
                // combineLatest emits nothing until all six sources have emitted once. After that,
                // any new emission reruns CallStateMapper with the latest value from each source.
                Observable.combineLatest(
                    compatibilityMode,
                    core.callStates,
                    telephony.sipRegistrationEnabled,
                    telephony.registered,
                    currentCallVm.silentMode,
                    telephonyRegistrationManager.telecomType,
                    CallStateMapper(this)
                )
            }
            .subscribe({
                // When callHistory is null, the mapped value is dropped.
                callHistory?.update(it)
            }, { th ->
                log.withLevel(LogLevel.Error) {
                    // Rx ends the subscription after onError, so once this is logged no further
                    // updates reach callHistory.
                    log(TAG, "publishConnected", th)
                }
            })
        )
    }

    /** Whether Keep-Active is on (the SIP engine's registration switch), as the registrar reads it. */
    private val Telephony.sipRegistrationEnabled: Observable<Boolean>
        get() = telephonyRegistrationManager.registrationStates

    /** Whether the server has accepted the SIP registration, as the registrar reads it. */
    private val Telephony.registered: Observable<Boolean>
        get() = telephonyRegistrationManager.callHandle

    /** The silent-mode setting, first its value, then each change. */
    private val CurrentCallUpdater.silentMode: Observable<Boolean>
        get() = settingsService.silentModeSetting()

    companion object {
        val TAG = "3CXPhone.SipServiceController"
    }
}
