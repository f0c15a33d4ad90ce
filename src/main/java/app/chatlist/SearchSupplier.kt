/*
 * On each get, builds a search Single from the first connection-change emission, which errors if
 * the stream ends empty. That emission is flat-mapped through a request factory holding the query,
 * the pager state and both flags.
 */
package app.chatlist

import app.data.ChatListHolder as ChatListState
import app.search.SearchRequestFactory
import app.shared.ControllerObservables

import io.reactivex.rxjava3.functions.Supplier

class SearchSupplier(
    private val logger: ChatListService,
    private val searchText: String,
    private val pagerState: ChatListState,
    private val allHistoryLoaded: Boolean,
    private val isActive: Boolean
) : Supplier<Any> {
    override fun get(): Any {
        val source = ControllerObservables.connectionChanges(logger.myPhoneController).firstOrError()
        val request = SearchRequestFactory(logger, searchText, pagerState, allHistoryLoaded, isActive)
        return source.flatMap(request)
    }
}
