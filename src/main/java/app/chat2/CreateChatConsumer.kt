/*
 * Routes values from the create-chat screen's Rx streams into that fragment, with kind choosing
 * the handling: contact list data, a lookup key, a refresh signal, a picked contact, or a chat
 * action. Each kind casts its input to the one type it expects, so a consumer must only be
 * subscribed to a stream of that type.
 */
package app.chat2

import androidx.navigation.fragment.findNavController
import app.contacts2.ContactListPresenter
import app.dispatch4.ErrorDialogs
import app.shared.openChat
import com.telvafen.syronor.chats.CreateChatFragment
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.widget.UserImageData
import io.reactivex.functions.Consumer

class CreateChatConsumer(val fragment: CreateChatFragment, val kind: Int) : Consumer<Any?> {
	override fun accept(p0: Any?) {
		when (kind) {
			0 -> {
				fragment.binding!!.contactsGroup.setItems(p0 as ContactListData)
			}
			1 -> {
				(fragment.participantsViewModelDelegate.value as ContactListPresenter).setLookupKey(p0 as String)
			}
			2 -> {
				(fragment.participantsViewModelDelegate.value as ContactListPresenter).refresh()
			}
			3 -> {
				val c = p0 as ImmutableContact
				with(fragment.chatViewModelDelegate.value) {
					setParticipant(c.chatAddress, c.displayName)
				}
			}
			else -> {
				// Every kind other than 0 to 3 lands here; only OpenChatState and ShowErrorEvent
				// act, and other actions are ignored.
				when (val p = p0 as CreateChatAction) {
					is OpenChatState -> fragment.findNavController().openChat(
						p.name,
						p.chatId,
						UserImageData.EmptyCircle
					)
					is ShowErrorEvent -> {
						ErrorDialogs.show(fragment, p.error, false)
					}
				}
			}
		}
	}
}
