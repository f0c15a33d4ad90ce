package com.telvafen.telephony

import com.telvafen.syronor.notification.CallNotificationData

/**
 * The top call as the older telephony layer (lb.Telephony) reports it: its status, and the data
 * its notification shows (null without a call).
 */
data class PhoneState(val status: Status, val call: CallNotificationData?) {
    enum class Status {
        Idle,
        Ringing,
        Dialing,
        Active,
        Held,
        Connecting,
    }
}
