package app.paging

import app.chatlist.ChatListPresenter
import app.chatlist.ErrorState
import app.chatlist.SearchResultMapper
import app.util.combineWith
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The chat list's search pages for one search request of [presenter]: for each search text (and
 * reload) the matching chats, archived ones included, as ListData with their section header
 * (SearchResultMapper); later pages load on [loadMore], and a failure ends the pages as an
 * ErrorState. [pageSize] is the page size of the contacts section, which is not joined yet, so
 * the contacts section comes back empty.
 */
class SearchPageLoader(
    private val searchText: Observable<String>,
    private val reload: Observable<Unit>,
    private val presenter: ChatListPresenter,
    private val loadMore: Observable<Unit>,
    val pageSize: Int
) : Function<Any, ObservableSource<Any>> {

    override fun apply(request: Any): ObservableSource<Any> =
        searchText.combineWith(reload).switchMap { (text, _) ->
            presenter.chatRows(text, true, loadMore)
                .map<Any> { SearchResultMapper(presenter, text).apply(it to Optional.of(listOf<Any?>())) }
                .onErrorReturn { ErrorState(it as? Exception ?: Exception(it)) }
        }
}
