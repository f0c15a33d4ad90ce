/*
 * Routes one kind of callback on the add-participants screen, picked by the caseIndex fixed at
 * construction, and casts the untyped argument to the shape that branch expects. Index 0 shows or
 * hides the create button from the current selection. Index 1 either warns that nothing is
 * selected or sends an AddParticipants request and pops back. Index 2 shows an error, and any
 * other index reads a ChatResult that may show a message and then moves to the chat screen.
 * Passing a value of the wrong type for an index throws ClassCastException.
 */
package app.chat2

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.AddChatParticipantsFragment

/**
 * Implementing a one-argument function lets one class serve several subscriptions, with caseIndex
 * choosing the branch for the life of the instance.
 */
@Suppress("UNCHECKED_CAST")
class AddParticipantsAction(
    private val fragment: AddChatParticipantsFragment,
    private val caseIndex: Int
) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (caseIndex) {
            0 -> {
                val selectedItems = data as List<*>
                fragment.binding!!.btnChatCreate.visibility =
                    if (selectedItems.isNotEmpty()) View.VISIBLE else View.GONE
            }

            1 -> {
                // Only the second component of the pair is read, and items must not be null or the
                // !! throws.
                val (_, items) = data as Pair<*, List<AddChatParticipantFragmentPresenter.SelectableItem>?>
                // Collecting into a Set drops repeated participants; for example, three items
                // where two share a participant give a set of two.
                val participants = items!!.asSequence()
                    .map { it.participant }
                    .toSet()
                // An empty selection never reaches the view model; the user gets a vibration and a
                // prompt instead.
                if (participants.isEmpty()) {
                    fragment.vibrator.vibrate()
                    ErrorDialogs.showMessage(fragment, R.string.select_number)
                } else {
                    fragment.participantsViewModel.joinSubject.onNext(
                        AddParticipants(
                            fragment.args.getConversationId(),
                            participants
                        )
                    )
                    // The inclusive pop removes chatColleaguesFragment together with everything
                    // above it on the back stack.
                    fragment.findNavController().popBackStack(R.id.chatColleaguesFragment, true)
                }
            }

            2 -> {
                val it = data as Throwable
                ErrorDialogs.showError(fragment, it, true)
            }

            else -> {
                val optionalActionResult = data as ChatResult
                // A messageResId of 0 means there is no message, so only nonzero ids are shown.
                if (optionalActionResult.messageResId != 0) {
                    ErrorDialogs.showMessage(fragment, optionalActionResult.messageResId)
                }
                val navController = fragment.findNavController()
                // The destination receives an empty argument bundle.
                val options = Bundle()
                // Navigate only when the current destination offers this action
                if (navController.currentDestination?.getAction(R.id.action_chatColleagues_to_chatFragment) != null) {
                    navController.navigate(
                        R.id.action_chatColleagues_to_chatFragment,
                        options,
                        null as NavOptions?
                    )
                }
            }
        }
    }
}
