/*
 * Returns the back-stack entry for add_colleagues when caseIndex is 0, and the fragment itself for
 * any other index, both typed as Any.
 */
package app.chat2

import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.AddChatParticipantsFragment

class AddParticipantsNavigation(
    private val fragment: AddChatParticipantsFragment,
    private val caseIndex: Int
) :
    () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> fragment.findNavController().getBackStackEntry(R.id.add_colleagues)
            else -> fragment
        }
    }
}
