package app.handler

import android.os.Handler
import android.os.Message
import app.presence.GroupMemberLoader

/**
 * A main-thread Handler's callback; [kind] picks what a message does. Kind 0 hands the message's
 * object to its [GroupMemberLoader] as the loader's current value.
 */
class MessageCallback(val kind: Int, val target: Any?) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = when (kind) {
        0 -> {
            (target as GroupMemberLoader).value = msg.obj
            true
        }
        else -> false
    }
}
