package core

import android.view.View
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a touch of one of the chat screen's buttons ([kind] 4: the record button [view]) with the
 * state the touch turned into, at debug level.
 */
class ButtonAction(val fragment: ChatFragment, val kind: Int, val view: View) : Consumer<Any> {
    override fun accept(state: Any) {
        val logger = fragment.logger
        if (logger.isDebug) {
            // The entry name is looked up only when it is logged.
            logger.d(fragment.logTag, "onTouch " + view.resources.getResourceEntryName(view.id) + " - " + state)
        }
    }
}
