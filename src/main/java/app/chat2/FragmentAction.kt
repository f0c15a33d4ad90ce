package app.chat2

import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.functions.Action

/**
 * The chat screen's small side steps, picked by [kind]: 0 clears the attachment preview and the
 * reply panel of the input, 1 opens the menu of the details button, 2 and 4 show the progress dialog once a
 * slow load has taken a second, 3 and 5 hide it when the load ends.
 */
class FragmentAction(private val fragment: ChatFragment, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                fragment.clearImagePreview()
                fragment.hideReplyPanel()
            }
            1 -> fragment.binding.btnDetails.showContextMenu()
            2, 4 -> fragment.progressDialog()
            else -> fragment.hideProgressDialog()
        }
    }
}
