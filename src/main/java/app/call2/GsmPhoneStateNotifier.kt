package app.call2

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.desktop.AppLog

/**
 * Holds the last call phase and pushes each change to stateFlow, which starts at UNKNOWN until the
 * listener first reports.
 */
class GsmPhoneStateNotifier(context: Context) {
    val telephonyManager: TelephonyManager? = context.getSystemService(TelephonyManager::class.java)
    private val listener = GsmPhoneStateListener(this)
    private val stateFlow = BehaviorSubject.createDefault(CallPhase.UNKNOWN)

    var phoneState: CallPhase = CallPhase.UNKNOWN
        set(value) {
            // Repeated reports of the same phase are dropped, so stateFlow only sees real
            // transitions.
            if (field != value) {
                field = value
                stateFlow.onNext(value)
            }
        }

    init {
        // The listener reports each GSM call state change; without READ_PHONE_STATE it cannot be
        // registered and the phase stays UNKNOWN.
        try {
            telephonyManager?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: SecurityException) {
            AppLog.e(TAG) { "Failed to initialize GSM listener - ${e.message}" }
        }
    }

    /** Changes of the GSM phase, starting with the last one seen. */
    val states: io.reactivex.rxjava3.core.Observable<CallPhase> get() = stateFlow.distinctUntilChanged()

    /** The names CallManager's combined stream and CallMapper read the phase changes by. */
    val stateSubject: io.reactivex.rxjava3.core.Observable<CallPhase> get() = states
    val updates: io.reactivex.rxjava3.core.Observable<CallPhase> get() = states

    /**
     * A VoIP call's state, attributes and mute changed (CallConnection): answers with the GSM
     * phase at that moment, which the call's combined stream carries.
     */
    fun update(state: CallState2, attributes: CallAttributes, muted: Boolean): CallPhase = phoneState

    companion object {
        val TAG = CallManager.LOG_TAG + ".GsmPhoneStateNotifier"
    }
}
