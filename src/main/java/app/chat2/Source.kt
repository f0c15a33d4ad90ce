package app.chat2

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier

/**
 * The chat screen's deferred loads for [chat], picked by [kind]: 0 the number to call the chat's
 * party at (its outside party, else the colleague it is with; none when there is neither), 1 the
 * chat read again from the server.
 */
class Source(private val chat: ChatInfo, private val presenter: ChatPresenter, private val kind: Int) : Supplier<Any> {
    override fun get(): Any = when (kind) {
        0 -> {
            // the outside party, or in a chat among colleagues the colleague it is with
            val participant = chat.findActiveParticipant() ?: chat.myParticipant
            if (participant == null) Maybe.empty<String>()
            else presenter.resolveChatNumber(participant).toMaybe()
        }
        1 -> presenter.loadChat(chat)
        else -> throw IllegalArgumentException("Unknown chat source $kind")
    }
}
