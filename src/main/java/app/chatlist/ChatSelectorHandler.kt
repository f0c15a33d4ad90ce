/*
 * Handles one kind of chat selector event, chosen by tag. Tag 0 shows the forward button only
 * while the selection set is non-empty, and tag 1 shows an error. Any other tag treats the input
 * as a LeaveChatMessage, optionally shows its message and then navigates away.
 */
package app.chatlist

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatSelectorFragment
import app.chat2.LeaveChatMessage
import app.dispatch4.ErrorDialogs

class ChatSelectorHandler(
    private val fragment: ChatSelectorFragment,
    private val tag: Int,
) : ((Any?) -> Unit) {

    override fun invoke(input: Any?) {
        when (tag) {
            0 -> {
                input as Set<*>
                // The binding must still exist here, because the not-null assertion throws if the
                // view is gone.
                val binding = fragment.binding!!
                val visibility = if (input.isNotEmpty()) View.VISIBLE else View.GONE
                binding.btnForward.visibility = visibility
            }
            1 -> {
                input as Throwable
                ErrorDialogs.showError(fragment, input, true)
            }
            else -> {
                val result = (input as LeaveChatMessage).errorResId
                // An errorResId of zero means there is no message to show. Navigation happens
                // either way.
                if (result != 0) {
                    ErrorDialogs.showMessage(fragment, result)
                }
                val navController = fragment.findNavController()
                val destId = R.id.action_chatSelectorFragment_to_syroNorFragment
                val navOptions = null
                val args = Bundle()
                // Navigate only when the current destination offers this action
                val action = navController.currentDestination?.getAction(destId)
                if (action != null) {
                    navController.navigate(destId, args, navOptions)
                }
            }
        }
    }
}
