package app.chat2

import io.reactivex.rxjava3.core.Observable

/** The chat screen's server session: [source] gives its state, the latest one first. */
class ChatSession(val source: Observable<Any>)

/** A chat's page loaders, under the name the message list's initial page asks them by. */
typealias ChatInfoFunction = ChatLoadingFunction
