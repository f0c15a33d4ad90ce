package state

import com.telvafen.syronor.Global

/** The log tag of the chat unread counters merged from server updates. */
object UnreadTags {
    @JvmField
    val TAG: String = Global.tag("UnreadCounters")
}
