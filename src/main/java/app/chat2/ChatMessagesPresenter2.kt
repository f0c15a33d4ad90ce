package app.chat2

import app.blocklist.BlockService
import app.dialog.BasePresenter
import app.queues.adapter.SmsPresenter
import chat.ChatNavigationMarker
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The conversation screen's view model (the component's view model 12): it joins the chat
 * presenter, the shared message store, the input field, reactions and the SMS presenter for one
 * chat. [menuActions] holds the actions prepared for the next menu; [chatMessagesState] is the
 * message store the list is drawn from.
 */
class ChatMessagesPresenter2(
    val presenter: ChatLoader2,
    val log: Logger,
    asserts: Asserts,
    val navigationMarker: ChatNavigationMarker,
    val inputField: ChatInputState,
    val chatMessagesState: MessageStore,
    val reactionsPresenter: ReactionsPresenter,
    val messagesPresenter: ChatMessagesPresenter,
    val smsPresenter: SmsPresenter,
    val addressBook: BlockService
) : BasePresenter(asserts) {

    /** The id of the chat this screen shows, set by the screen from its arguments. */
    val chatIdRelay: BehaviorSubject<Int> = BehaviorSubject.create()

    /** The actions prepared for the chat's menu, replaced each time the menu is prepared. */
    var menuActions: List<Any?> = emptyList()

    fun logTag(): String = logTag

    /** The chat as log and assertion reports name it: its id, or "no chat" before one is set. */
    fun chatTitle(): String = chatIdRelay.value?.let { "chat $it" } ?: "no chat"

    /** One message whose text the user changed, as the edit update carries it. */
    data class EditedMessage(val conversationId: Int, val messageId: Int, val text: String)
}
