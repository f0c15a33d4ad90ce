package app.conversations

import app.chat2.ActionLookup
import io.reactivex.rxjava3.core.Single

/** Finds the chat with one address. */
object ChatLookup {
    /** The id of the conversation with [address], made on the server when there is none yet. */
    @JvmStatic
    fun findChat(lookup: ActionLookup, address: String): Single<Int> =
        ActionLookup.getOrCreateConversation(lookup, address)
}
