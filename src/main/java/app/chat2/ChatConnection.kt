package app.chat2

import io.reactivex.rxjava3.core.Observable

/** A server connection that reports the chat updates it receives. */
interface ChatConnection {
    val updates: Observable<*>
}
