/*
 * Turns chat server responses into Singles that update the shared chat list state. Kind 0 defers a
 * conversation update built from a ResponseConversationInfo. Any other kind merges one page of
 * chat parties from a GenericMessage: it loads each party, attaches its last message, and hands
 * the results with the page's end-of-history flag to PageMerger.
 */
package app.chatlist

import io.reactivex.rxjava3.core.Single
import android.util.Log

import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.ResponseConversationInfo
import com.telvafen.myphone.proto.ResponseMyChatParties

import app.desktop.AppLog
import app.desktop.LogLevel

import app.chat2.ChatsService
import app.chatmessages.MessageAttacher
import app.data.ChatListHolder as ChatListState
import app.conversations.ConversationUpdateTask
import app.paging.PageMerger
import app.rx.SingleLists

import io.reactivex.rxjava3.functions.Function

class ConversationMapper(
    private val state: ChatListState, private val logger: ChatListService, private val kind: Int
) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        when (kind) {
            0 -> {
                val nf = (response as ResponseConversationInfo).conversation
                val chatService = logger.chatService
                // Defer builds the update task only when the Single is subscribed.
                return Single.defer(ConversationUpdateTask(nf, state, chatService, 14))
            }
            else -> {
                val svc = response as GenericMessage
                // A page shorter than 25 entries means the whole history has been fetched
                val allHistoryLoaded: Boolean = svc.myChatParties.participantsCount < 25
                val level = LogLevel.Debug
                if (AppLog.level <= level) {
                    val appLogger = AppLog.logger
                    if (appLogger != null) {
                        if (appLogger.level <= level) {
                            val text = "merging a page, allHistoryLoaded = $allHistoryLoaded"
                            appLogger.sink.write(level, ChatListService.TAG, text)
                        }
                    } else {
                        Log.println(Log.DEBUG, ChatListService.TAG, "merging a page, allHistoryLoaded = $allHistoryLoaded")
                    }
                }
                val chatList: ResponseMyChatParties = svc.myChatParties
                val chatService = logger.chatService
                // An empty page has nothing to merge, so it only records the end-of-history flag.
                // It emits true when that flag changed; for example, a page of 0 entries after
                // full pages of 25 flips false to true and emits true.
                return if (chatList.participantsCount == 0) {
                    if (state.allHistoryLoaded != allHistoryLoaded) {
                        state.allHistoryLoaded = allHistoryLoaded
                        Single.just(true)
                    } else {
                        Single.just(false)
                    }
                } else SingleLists.zipAll(
                    (0 until chatList.participantsCount).map {
                        val party = chatList.getParticipants(it)
                        val lastMessage = chatList.getLastMessages(it)
                        val service = chatService as ChatsService
                        service.loadParty(party)
                            .map(MessageAttacher(lastMessage, service, false, 13))
                    })
                    .map(PageMerger(state, allHistoryLoaded, 13))
            }
        }
    }
}
