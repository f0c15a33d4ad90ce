package app.call2

import app.call.SipCallManager
import app.dispatch4.FeatureRegistry
import app.logreport.CrashKeyLogger
import app.settings.SharedPrefsStore
import app.telephony.VceEngine
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import telecom.TelecomType

/**
 * Keep-Active: whether the SIP account stays registered while the app is in the background.
 * The choice is saved under "settings.telephony.keep_active" and handed to the engine; the
 * notification's log-off action (STOP_REGISTRATION_ACTION) turns it off, and after a reboot
 * BootCompletedReceiver restores it. The engine's registered and registration-enabled flags are
 * logged, the latter also kept as a crash key.
 *
 * telephony must be the CallManager whose core is the SipCallManager.
 */
class TelephonyRegistrar(
    val featureRegistry: FeatureRegistry,
    val telephony: Any,
    val settingsService: SharedPrefsStore,
    val crashReportService: CrashKeyLogger,
    val log: Logger,
) {
    /** The same logger, under the name some callers use. */
    val logger: Logger get() = log

    /**
     * Set once registration has been turned on or off from this app run; a boot restore under
     * background-start limits is only possible after that.
     */
    @Volatile
    var registered: Boolean = false

    val disposables = CompositeDisposable()

    private val core: SipCallManager
        get() = (telephony as CallManager).core as SipCallManager

    private val engine: VceEngine
        get() = core.vceEngine

    /** Registered state of the SIP line, true once the server accepted the registration. */
    val callHandle: Observable<Boolean>
        get() = engine.registeredSubject.distinctUntilChanged()

    /** Whether Keep-Active is on; the account stays registered while it is. */
    val registrationStates: Observable<Boolean>
        get() = engine.registrationEnabled.distinctUntilChanged()

    /** Which telecom integration places the calls (disabled, stable or experimental). */
    val telecomType: Observable<TelecomType>
        get() = core.sinkStream.map { it.type }.distinctUntilChanged()

    init {
        disposables.add(callHandle.subscribe(RegistrationEventHandler(this, 0)) { })
        disposables.add(registrationStates.subscribe(RegistrationEventHandler(this, 1)) { })
    }

    /**
     * Turns Keep-Active on or off: tells the engine and saves the choice. Runs when subscribed.
     */
    fun enableRegistration(enable: Boolean): Completable =
        Completable.defer { EnableRegistrationTask(this, enable).get() as CompletableSource }

    /** The log-off action of the registration notification. */
    fun stopRegistration(): Completable = enableRegistration(false)

    companion object {
        @JvmField
        val TAG = CallManager.LOG_TAG + ".Registrar"
    }
}
