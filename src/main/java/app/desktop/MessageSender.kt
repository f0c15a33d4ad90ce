package app.desktop

import app.callflow.KeyMatcher
import io.reactivex.rxjava3.functions.Action

// kind selects the code passed along with the message
class MessageSender (val owner:Profile, val msg:String, val kind: Int): Action {


    override fun run() {
        // Kind 0 sends code 7, kind 1 sends code 8, and any other kind sends code 6.
        when (kind) {
            0 -> owner.edit(KeyMatcher(msg, 7))
            1 -> owner.edit(KeyMatcher(msg, 8))
            else -> owner.edit(KeyMatcher(msg, 6))
        }
    }
}
