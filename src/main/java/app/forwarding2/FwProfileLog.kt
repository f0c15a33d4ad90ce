package app.forwarding2

/** Log tag under which the profile state supplier reports while it loads a profile. */
object FwProfileLog {
    @JvmField
    val TAG: String = "Dialer.".plus("FwProfileService")
}
