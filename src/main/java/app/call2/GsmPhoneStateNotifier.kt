package app.call2

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.telephony.TelephonyManager

/**
 * Holds the last call phase and pushes each change to stateFlow, which starts at UNKNOWN until the
 * listener first reports.
 */
internal class GsmPhoneStateNotifier(context: Context) {
    private val telephonyManager = context.getSystemService(TelephonyManager::class.java)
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
        val TAG = CallManager.LOG_TAG + ".GsmPhoneStateNotifier"
    }
}
