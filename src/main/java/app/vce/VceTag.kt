package app.vce

import app.call.SipCallManager

/** The log tag prefix of the SIP engine's classes (the softphone core's). */
object VceTag {
    @JvmField
    val value: String = SipCallManager.TAG
}
