/*
 * Builds the live chat list for one filter, archive state and search text. A fresh ChatListHolder
 * is the state shared by the page loader and every controller event handler. The first page is
 * requested at once, and later pages on load-more events. The page results and each controller
 * event stream are joined with concatAll, passed through the update hook and a change filter, and
 * finally mapped from the holder.
 */
package app.chatlist

import android.content.Context
import app.chat2.ChatInfo
import app.chat2.ChatsService
import app.data.ChatListHolder
import app.desktop.CallPairing
import app.util.concatAll
import app.util.mapWith
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.Ref

class ChatListService(
    val context: Context,
    val controller: IMyPhoneController,
    val chatService: ChatsService
) {

    fun buildChatList(
        filter: String?,
        archived: Boolean,
        reload: Boolean,
        searchText: String,
        loadMoreStream: Observable<Unit>,
    ): Observable<ChatListResult> {
        // Each call gets its own holder, so separate subscriptions never share items.
        // ChatListConsumer casts items to ArrayList, so they must start as one.
        val chatList = ChatListHolder(0).also {
            it.filter = filter
            it.isArchived = archived
            it.items = ArrayList<ChatInfo>()
        }
        // NextPageRequest sets this guard while a page is loading, and ChatTaskRunnable mode 0
        // clears it when that page finishes.
        val nextPageInProgress = Ref.BooleanRef()
        val loadMoreFilter = MessageHandler(chatList, 3)
        // The leading Unit triggers the first page without waiting for load-more. Later load-more
        // events count only if the MessageHandler filter passes them.
        val pages = Observable.concat(Observable.just(Unit), loadMoreStream.filter(loadMoreFilter))
            .mapWith(NextPageRequest(nextPageInProgress, this, searchText, chatList, archived, reload))
        // onErrorReturn sits after the change filter, so a failure in any source becomes a single
        // fallback value. That value still goes through the final map before the stream ends.
        return pages.concatAll(
            controller.myPhoneStates
                .switchMap(ChatListFunctions.CONTACT_UPDATES)
                .map(TransferredMapper(this, chatList)),
            controller.myMessagesResponses
                .map(CallPairing(chatList, 9, this)),
            controller.conversationInfoEvents
                .map(ConversationMapper(chatList, this, 0)),
            controller.chatTransfers
                .map(TransferredMapper(chatList, this)),
            controller.anonymousSessionClosed
                .map(MessageHandler(chatList, 4)),
            controller.removedConversations
                .map(MessageHandler(chatList, 2)),
            controller.chatMessageStatus
                .map(MessageHandler(chatList, 1)),
            controller.chatFileProgress
                .map(MessageHandler(chatList, 5)),
            Observable.empty()
        ).doOnNext(ChatListFunctions.ON_UPDATE)
            .filter(ChatListFunctions.HAS_CHANGES)
            .onErrorReturn(ChatListFallbacks.ON_ERROR)
            .map(MessageHandler(chatList, 0))
    }

    /** The controller, under the name the page requests read it by. */
    val myPhoneController: IMyPhoneController
        get() = controller

    /**
     * TAG is also the tag for NextPageRequest's log lines.
     */
    companion object {
        @JvmField
        val TAG = "Dialer." + "ChatListService"
    }

}
