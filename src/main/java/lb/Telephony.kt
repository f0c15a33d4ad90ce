package lb

import com.telvafen.syronor.app.SipServiceController.RegistrationInfo
import com.telvafen.telephony.PhoneState
import io.reactivex.rxjava3.core.Observable

/**
 * The older generation's telephony streams that its SipServiceController (com.telvafen.syronor.app)
 * combines into the service notification; the current generation uses app.assistant's controller.
 */
interface Telephony {
    /** The top call's state, each time it changes. */
    fun callStateChanges(): Observable<PhoneState>

    /** Whether SIP registration is enabled and whether it succeeded. */
    fun registrationChanges(): Observable<RegistrationInfo>

    /** Whether a network is available. */
    fun networkChanges(): Observable<Boolean>

    /** Whether the ringtone of the ringing call is muted. */
    fun ringtoneChanges(): Observable<Boolean>
}
