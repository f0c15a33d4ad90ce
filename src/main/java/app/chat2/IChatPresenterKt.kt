package app.chat2

import io.reactivex.rxjava3.core.Observable

/** The chat presenter's shared connection updates, as the reactions presenter keeps them alive. */
val IChatPresenter.chatUpdates: Observable<*>
    get() = (this as ChatPresenter).stateObservable

/** The chats service behind the chat presenter, as the reaction requests go through it. */
val IChatPresenter.repository: ChatsService
    get() = (this as ChatPresenter).chatService
