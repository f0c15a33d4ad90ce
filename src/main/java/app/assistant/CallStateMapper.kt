/*
 * Combines six live inputs into one DebounceInput for the call notification. Disconnected calls
 * are dropped first, and if none remain it returns an idle notification with no current call and
 * attention off. Otherwise the remaining calls are sorted with CallOrdering and the first one
 * becomes the shown call. Attention is raised only when that call rings while no call is active,
 * activating or dialing, and no current call is ringing. The shared-line and
 * muted-ringtone-for-all flags depend only on whether the telecom type is Experimental.
 */
package app.assistant

import app.call2.CallState2
import app.desktop.LogLevel
import app.ordering.CallOrdering
import com.telvafen.syronor.app.SipServiceController.RegistrationInfo
import com.telvafen.syronor.notification.CallNotificationData
import com.telvafen.syronor.util.images.DrawableEntity
import io.reactivex.rxjava3.functions.Function6
import telecom.TelecomType

class CallStateMapper(
    val controller: SipServiceController
) : Function6<Boolean, List<CallStateData>, Boolean, Boolean, Boolean, TelecomType, DebounceInput> {

    override fun apply(
        keepAlive: Boolean,
        allStates: List<CallStateData>,
        sipRegistrationEnabled: Boolean,
        registered: Boolean,
        silentMode: Boolean,
        telecomType: TelecomType
    ): DebounceInput {

        // DISCONNECTED entries can still arrive in the list, so this filter keeps them out of both
        // the count passed on and the choice of top call.
        val calls = allStates.filter { it.state != CallState2.DISCONNECTED }

        controller.log.withLevel(LogLevel.Debug) {
            log(
                SipServiceController.TAG,
                "keepAlive=$keepAlive, calls=$calls, sipRegistrationEnabled=$sipRegistrationEnabled, registered=$registered, silentMode=$silentMode"
            )
        }

        if (calls.isEmpty()) {
            controller.log.withLevel(LogLevel.Verbose) {
                log(SipServiceController.TAG, "attention = false")
            }
            // With no calls, keepAlive still ends up true when SIP registration is enabled:
            // keepAlive=false with sipRegistrationEnabled=true gives true. The ringing flag is
            // false and the count is 0.
            return DebounceInput(
                CallNotificationInfo(
                    keepAlive = keepAlive || sipRegistrationEnabled,
                    attention = false,
                    currentCall = null,
                    sipRegistrationInfo = RegistrationInfo(enabled = sipRegistrationEnabled, registered = registered),
                    mutedRingtone = false,
                    silentMode = silentMode,
                    multipleCalls = false,
                    isSharedLine = telecomType == TelecomType.Experimental,
                    mutedRingtoneAll = telecomType == TelecomType.Experimental,
                ),
                false,
                calls.size
            )
        }

        val sortedCalls = calls.sortedWith(CallOrdering(controller))

        // The list is non-empty at this point, so index 0 exists, and it holds whichever call
        // CallOrdering puts first.
        val top = sortedCalls[0]
        val isTopRing2 = top.state == CallState2.RINGING

        // This checks every remaining call, not just the top one, and the result is also passed on
        // as multipleCalls.
        val isTop2 = calls.any {
            it.state == CallState2.ACTIVE || it.state == CallState2.ACTIVATION || it.state == CallState2.DIALING
        }

        // For example, a RINGING top call next to an ACTIVE call gives false. A lone RINGING call
        // that is not current gives true, but the same call marked current gives false.
        val attention = isTopRing2 && !isTop2 && calls.none { it.isCurrent && it.state == CallState2.RINGING }

        controller.log.withLevel(LogLevel.Verbose) {
            log(SipServiceController.TAG, "isRinging = $isTopRing2, isTalking = $isTop2, attention = $attention")
        }

        val n = CallNotificationData(
            top.state,
            top.establishedTime?.toEpochMilliseconds(),
            top.info.uuid,
            top.info.number,
            top.info.name,
            top.info.imageData.userPicture
                .let { (it as? DrawableEntity.Uri)?.uri ?: "" }
        )

        val hasCalls = keepAlive || n != null || sipRegistrationEnabled
        val notificationInfo = CallNotificationInfo(
            keepAlive = hasCalls,
            attention = attention,
            currentCall = n,
            sipRegistrationInfo = RegistrationInfo(enabled = sipRegistrationEnabled, registered = registered),
            mutedRingtone = top.mutedRingtone,
            silentMode = silentMode,
            multipleCalls = isTop2,
            isSharedLine = telecomType == TelecomType.Experimental,
            mutedRingtoneAll = telecomType == TelecomType.Experimental
        )

        return DebounceInput(
            notificationInfo,
            isTopRing2,
            calls.size
        )
    }
}
