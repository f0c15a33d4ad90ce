package a4

import ba.CallStatus
import com.telvafen.syronor.app.SipServiceController
import com.telvafen.syronor.app.SipServiceController.CallNotificationInfo
import com.telvafen.syronor.app.SipServiceController.RegistrationInfo
import io.reactivex.rxjava3.functions.Function5

/**
 * Combines the older controller's latest registration, call, network, ringtone and silent-mode
 * values into what its notification shows. The service stays in the foreground while registration
 * is enabled or a call is there; registration only counts as done while a network is available.
 */
class StatusCombiner(val controller: SipServiceController) :
    Function5<RegistrationInfo, CallStatus, Boolean, Boolean, Boolean, CallNotificationInfo> {

    override fun apply(
        registration: RegistrationInfo,
        call: CallStatus,
        network: Boolean,
        mutedRingtone: Boolean,
        silentMode: Boolean
    ) = CallNotificationInfo(
        keepAlive = registration.enabled || call.call != null,
        attention = call.ringing,
        callData = call.call,
        registrationInfo = RegistrationInfo(registration.enabled, registration.registered && network),
        mutedRingtone = call.ringing && mutedRingtone,
        silentMode = silentMode,
    )
}
