/*
 * Applies values from the group set-up streams to SetupGroupChatFragment, with kind picking the
 * handling. Kind 0 shows the chosen participants, kind 1 passes a triple of contacts and name to
 * the view model's changes subject, and any other kind acts on a ChatViewState.
 */
package app.chat2

import androidx.navigation.fragment.findNavController
import app.dispatch4.ErrorDialogs
import app.shared.openChat
import com.telvafen.syronor.chats.SetupGroupChatFragment
import com.telvafen.syronor.contacts.ContactsGroup
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.widget.UserImageData
import io.reactivex.functions.Consumer
import java.util.Optional

class SetupGroupChatConsumer(val fragment: SetupGroupChatFragment, val kind: Int) :
	Consumer<Any?> {

	override fun accept(p0: Any?) {
		when (kind) {
			0 -> {
				val list = p0 as List<app.contacts2.SelectedParticipant>
				(fragment.binding!!.contactsGroup as ContactsGroup).setItems(list)
			}
			1 -> {
				val t = p0 as Triple<*, List<ImmutableContact>?, String>
				val (_, contacts, name) = t
				val viewModel = fragment.viewModel
				// The name is always sent as present here, and contacts must be non-null or the !!
				// throws.
				viewModel.changes.onNext(Pair(contacts!!, Optional.of(name)))
			}
			else -> {
				when (val s = p0 as ChatViewState) {
					is OpenChat -> fragment.findNavController().openChat(
						s.displayName,
						s.chatId,
						UserImageData.EmptyCircle
					)
					is ShowErrorAction -> {
						ErrorDialogs.show(fragment, s.error, false)
						fragment.vibrator.vibrate()
					}
					ClearSetupAction, NoAction -> {}
				}
			}
		}
	}
}
