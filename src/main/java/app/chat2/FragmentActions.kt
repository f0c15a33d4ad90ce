package app.chat2

import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.chats.TransferChatFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Callbacks of the transfer screen's requests, picked by [kind]: 6 answers a failed transfer
 * request with haptic feedback and its error in a dialog, as the screen does for a missing
 * participant.
 */
class FragmentActions(private val fragment: TransferChatFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            6 -> {
                fragment.vibrator.vibrate()
                ErrorDialogs.show(fragment, value as Throwable, false)
            }
        }
    }
}
