package ba

import com.telvafen.syronor.notification.CallNotificationData
import com.telvafen.telephony.PhoneState
import io.reactivex.rxjava3.functions.Function

/** What the service notification needs of the top call: its data and whether it rings. */
data class CallStatus(val call: CallNotificationData?, val ringing: Boolean)

/** Maps the older telephony layer's call state to what the notification needs of it. */
object CallStateMapper {
    @JvmField
    val TO_STATE: Function<PhoneState, CallStatus> =
        Function { CallStatus(it.call, it.status == PhoneState.Status.Ringing) }
}
