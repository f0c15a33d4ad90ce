package app.call2

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.telephony.TelephonyManager
import app.shared.systemService

/**
 * Holds the last call phase and pushes each change to stateFlow, which starts at UNKNOWN until the
 * listener first reports.
 */
internal class GsmPhoneStateNotifier(context: Context) {
    private val telephonyManager = context.systemService<TelephonyManager>()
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

    companion object {
        val TAG = LOG_TAG + ".GsmPhoneStateNotifier"
    }
}
