package state

import com.telvafen.syronor.Global

/** The log tag of the session state (my info, forwarding profiles) kept from server updates. */
object SessionTags {
    @JvmField
    val TAG: String = Global.tag("MyPhoneState")
}
