package app.assistant

import com.telvafen.syronor.app.SipServiceController.RegistrationInfo
import com.telvafen.syronor.notification.CallNotificationData

/**
 * What the service notification shows, as CallStateMapper works it out: whether the service must
 * stay in the foreground, whether the top call needs attention (it rings), that call's data, the
 * SIP registration, the ringtone and silent-mode flags, and whether there are several calls or a
 * shared line (experimental telecom).
 */
data class CallNotificationInfo(
    val keepAlive: Boolean,
    val attention: Boolean,
    val currentCall: CallNotificationData?,
    val sipRegistrationInfo: RegistrationInfo,
    val mutedRingtone: Boolean,
    val silentMode: Boolean,
    val multipleCalls: Boolean,
    val isSharedLine: Boolean,
    val mutedRingtoneAll: Boolean,
)

/**
 * The mapper's result: the notification info, whether the top call is ringing, and the number of
 * calls that are not disconnected.
 */
data class DebounceInput(
    val notificationInfo: CallNotificationInfo,
    val isRinging: Boolean,
    val callCount: Int,
)
