/*
 * Returns the chats graph's back-stack entry from the fragment's nav controller, whatever the
 * index.
 */
package app.chat2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.CreateGroupChatFragment

class CreateGroupChatNavAction(
    private val fragment: CreateGroupChatFragment,
    private val index: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return when (index) {
            // getBackStackEntry throws IllegalArgumentException when chats_graph is not on the
            // back stack.
            0 -> fragment.findNavController().getBackStackEntry(R.id.chats_graph)
            else -> fragment.findNavController().getBackStackEntry(R.id.chats_graph)
        }
    }
}
