/*
 * Presenter for chats that pages data through a dispatcher fed by stateSubject. The pager is
 * created once, when the presenter is built, and keeps the subject and logger for its lifetime.
 */
package app.chat2

import io.reactivex.rxjava3.subjects.PublishSubject
import app.assistant.ChatLogger
import app.paging.PagingSourceDispatcher
import app.dialog.BasePresenter
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts

internal class ChatViewModel(
    val chatsService: ChatsService,
    asserts: Asserts,
    log: Logger
) : BasePresenter(asserts) {
    /**
     * A PublishSubject does not replay, so states emitted before the dispatcher subscribes are
     * lost.
     */
    val stateSubject = PublishSubject.create<Any?>()
    /**
     * The numbers 13 and 3 are passed through unchanged to the logger, the dispatcher and
     * createPager.
     */
    val dispatcher = BasePresenter.createPager(
        this,
        PagingSourceDispatcher(stateSubject, ChatLogger(this, 13, log), 3),
        3,
    )

    /** The log tag, as the chat error mapping reads it. */
    fun logTag(): String = logTag
}
