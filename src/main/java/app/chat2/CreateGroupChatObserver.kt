/*
 * Routes values from the create-group-chat screen's streams into the fragment, and the index picks
 * the handler. The lower indices fill the contact list and its selection, forward lookup text,
 * refresh and selected contacts to the view model, or publish a selection to the group chat view
 * model. The last variant reacts to UI actions: it navigates onward, opens a contact, or shows an
 * error and vibrates. Handlers that touch _binding need the view to exist, because the non-null
 * assertion throws otherwise.
 */
package app.chat2

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.CreateGroupChatFragment
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.widget.UserImageData
import app.dispatch4.ErrorDialogs
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import app.shared.ContactNavigation
import app.shared.TransitionExtras

// index picks which of the consumer variants runs
class CreateGroupChatObserver(
    private val fragment: CreateGroupChatFragment,
    private val index: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (index) {
            0 -> {
                val data = value as ContactListData
                fragment._binding!!.contactList.setItems(data)
            }
            1 -> {
                val list = value as List<*>
                fragment._binding!!.contactList.setSelection(list)
            }
            2 -> {
                val text = value as String
                fragment.viewModel().setLookupKey(text)
            }
            // The emitted value is ignored; any emission triggers a refresh.
            3 -> fragment.viewModel().refresh()
            4 -> {
                val list = value as List<*>
                fragment.viewModel().withSelectedContacts(list)
            }
            5 -> {
                // The first element of the pair is discarded. The contacts list must be non-null,
                // or the assertion below throws.
                val (_, contacts) = value as Pair<*, List<*>?>
                val groupChatViewModel = fragment.groupChatViewModel
                // The selection is always published with an empty Optional as its second element.
                val optional = Optional.empty<Any>()
                groupChatViewModel.selection.publish(Pair(contacts!!, optional))
            }
            else -> {
                val action = value as ChatUiAction
                when (action) {
                    ClearSetupAction -> {
                        val navController = fragment.findNavController()
                        val bundle = Bundle()
                        val selectedParticipantsGroup = fragment._binding!!.contactList.selectedParticipantsGroup
                        // The transition name is read from the same view that is shared. The view
                        // is therefore matched to its own name in the navigation extras.
                        val transitionName = fragment._binding!!.contactList.selectedParticipantsGroup.transitionName
                        val extras = TransitionExtras.of(selectedParticipantsGroup to transitionName)
                        // navigate only when the current destination offers this action
                        if (navController.currentDestination?.getAction(R.id.callHistoryContainer_r2) != null) {
                            // An empty bundle and null nav options are passed, so only the
                            // shared-element extras affect the transition.
                            navController.navigate(R.id.callHistoryContainer_r2, bundle, null, extras)
                        }
                    }
                    is ShowSetupContactAction -> {
                        val navController = fragment.findNavController()
                        val data = UserImageData.EmptyCircle
                        // The contact opens with the empty-circle image data, not a loaded
                        // picture.
                        ContactNavigation.open(navController, action.lookupKey, action.displayName, data)
                    }
                    is AddContactAction -> {
                        ErrorDialogs.show(fragment, action.error, false)
                        fragment.vibrator.vibrate()
                    }
                    // This action is received and deliberately left without effect.
                    NoOpAction -> {
                    }
                }
            }
        }
    }
}
