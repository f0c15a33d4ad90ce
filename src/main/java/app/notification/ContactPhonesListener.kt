package app.notification

import app.car.ContactSearchScreen
import app.car.openContactDetails
import com.telvafen.syronor.contacts.CommunicationInfo

/**
 * The "view phones" click of a car list row, by kind. Kind 4: the contact search screen pushes the
 * contact's detail screen, which lists the numbers to call.
 * Kind 7: a chat message's reaction chips (a [reactions.ReactionCallback]); [owner] is the chat
 * adapter, and a tap opens the emoji picker for the message (its itemActions).
 */
class ChannelConfigurator(private val kind: Int, private val owner: Any) : (String, List<CommunicationInfo>) -> Unit,
    reactions.ReactionCallback {

    override fun invoke(messageId: Int, reactionId: String) {
        when (kind) {
            7 -> (owner as app.chat2.ChatAdapter).itemActions.onNext(messageId)
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }

    override fun invoke(name: String, communication: List<CommunicationInfo>) {
        when (kind) {
            4 -> {
                val screen = owner as ContactSearchScreen
                openContactDetails(screen, screen.screenContext, screen.dialerManager, name, communication)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
