/*
 * Runs one of six view updates on the chat fragment, chosen by action. Action 0 hides the call and
 * conference views along with their info panels, 1 opens a context menu, and 2 through 5 show or
 * hide the call and conference progress indicators. Each branch that uses binding goes through !!,
 * so it throws if the fragment's view is gone.
 */
package app.chat2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvafen.syronor.chats.ChatFragment

internal class ChatFragmentTask(val fragment: ChatFragment, val action: Int) : y7.a_2 {
    override fun run() {
        when(this.action) {
            0 -> {
                // The helper calls come first; the info roots are then set to GONE directly as
                // well.
                this.fragment.hideCallViews()
                this.fragment.hideConferenceViews()
                val binding2 = this.fragment.binding!!
                (binding2.callInfo.root as ConstraintLayout).visibility = View.GONE
                val binding = this.fragment.binding!!
                (binding.conferenceInfo.root as ConstraintLayout).visibility = View.GONE
            }
            1 -> {
                val activity = this.fragment.activity
                // With no attached activity the menu simply isn't opened.
                activity?.openContextMenu(this.fragment.contextMenuAnchor())
            }
            2 -> {
                val binding2 = this.fragment.binding!!
                binding2.callProgress.visibility = View.VISIBLE
            }
            3 -> {
                val binding2 = this.fragment.binding!!
                binding2.callProgress.visibility = View.GONE
            }
            4 -> {
                val binding2 = this.fragment.binding!!
                binding2.conferenceProgress.visibility = View.VISIBLE
            }
            else -> {
                val binding2 = this.fragment.binding!!
                binding2.conferenceProgress.visibility = View.GONE
            }
        }

    }
}
