/*
 * Supplies, by tag, either the chat selector's back stack entry or the fragment itself. Looking up
 * the entry throws if that destination is not on the back stack.
 */
package app.chatlist

import com.telvafen.syronor.R
import com.telvafen.syronor.chatlist.ChatSelectorFragment
import androidx.navigation.fragment.findNavController

class ChatSelectorProvider(
    private val fragment: ChatSelectorFragment,
    private val tag: Int,
) : (() -> Any?) {

    override fun invoke(): Any? {
        return when (tag) {
            0 -> fragment.findNavController()
                .getBackStackEntry(R.id.chatSelectorFragment)

            else -> fragment
        }
    }
}
