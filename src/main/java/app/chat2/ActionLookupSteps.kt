package app.chat2

import io.reactivex.rxjava3.functions.Function

/**
 * The chat list's steps on the chats service, picked by [kind] (the chat list calls it as
 * `ActionLookup(chatsService, kind)`): 3 maps a connection state to the server's chat updates, so
 * each (re)connection follows them again.
 */
fun ActionLookup(chats: ChatsService, kind: Int): Function<Any, Any> =
    when (kind) {
        3 -> Function { _ -> chats.chatUpdates }
        else -> throw IllegalStateException("Unknown chat lookup step $kind")
    }
