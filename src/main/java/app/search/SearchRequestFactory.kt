package app.search

import app.chatlist.ConversationMapper
import app.chatlist.ChatListService
import app.data.ChatListHolder as ChatListState
import com.telvafen.myphone.proto.RequestMyChatParties
import com.telvafen.myphone.proto.RequestMyChatPartiesKt
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Once the connection is there, asks the server for the next page of the user's chats (25 from
 * the number already listed, filtered by the search text and the archive and active flags) and
 * merges the answer into the shared list through ConversationMapper's page branch.
 */
class SearchRequestFactory(
    private val service: ChatListService,
    private val searchText: String,
    private val state: ChatListState,
    private val isArchived: Boolean,
    private val isActive: Boolean
) : Function<Any, SingleSource<Any>> {

    override fun apply(connection: Any): SingleSource<Any> {
        val request = RequestMyChatPartiesKt.Dsl(RequestMyChatParties.newBuilder())
        request.setPageSize()
        request.setOffset(state.chats.size)
        request.setIncludeArchived(isArchived)
        request.setIncludeHidden(isActive)
        request.setSearch(searchText)
        val pageMerger = ConversationMapper(state, service, 1)
        @Suppress("UNCHECKED_CAST")
        return service.myPhoneController.startSession(request.build())
            .flatMap { pageMerger.apply(it) as SingleSource<Any> }
    }
}
