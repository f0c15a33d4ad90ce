/*
 * Routes text edits from several screens into their views or view models, with kind choosing the
 * screen. Kinds 0 to 2, and every kind above 3, react in onTextChanged. Kind 3 reacts only in
 * afterTextChanged. beforeTextChanged does nothing for any kind.
 */
package app.tasks

import android.text.Editable
import android.text.TextWatcher
import app.agentlist.QueueListViewModel
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.conference.ScheduleFragment
import com.telvafen.syronor.dialer.keypad.KeypadScreen
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationFragment
import com.telvafen.syronor.queues.QueueListFragment

// Text watcher whose behaviour is selected by [kind].
class TextChangeWatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {

            }
            else -> Unit
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val fragment = target as KeypadScreen
                // Cancels any pending autofill session on each edit; if the service is
                // unavailable, the ?. skips the call.
                fragment.getContext().getSystemService(android.view.autofill.AutofillManager::class.java)?.cancel()
                // The text size is recomputed from the new text before backspace visibility is
                // refreshed.
                KeypadScreen.updateTextSize(fragment, s)
                fragment.updateBackspaceVisibility()
            }
            1 -> {
                val fragment = target as ForwardDestinationFragment
                fragment.viewModel.state.externalNumber = s.toString()
            }
            2 -> {
                val fragment = target as QueueListFragment
                val value = fragment.viewModel
                // A null sequence is sent as an empty string, so the search subject never receives
                // null.
                value.searchSubject.onNext(s?.toString() ?: "")
            }
            3 -> {

            }
            else -> {
                // Every kind outside 0 to 3, negatives included, lands here.
                val fragment = target as ScheduleFragment
                fragment.viewModel.callRequests.onNext(s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {
                // Kind 3 publishes the whole draft after each completed edit rather than during
                // onTextChanged.
                val fragment = target as ChatFragment
                fragment.viewModel.messageDrafts.onNext(s.toString())
            }
            else -> Unit
        }
    }
}
