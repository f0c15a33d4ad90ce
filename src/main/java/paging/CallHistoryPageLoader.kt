package paging

import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryLoader
import app.callhistory.CallHistoryRecordMapper
import app.callhistory.CallHistoryService
import app.callhistory.CallHistoryType2
import app.desktop.Profile
import com.telvafen.syronor.callhistory.CallHistoryManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The pages of one history list for the active profile: the first page is loaded at once and
 * each signal of [nextPageStream] loads the next one, until a page comes back short (the end of
 * the list). Each page's records become list rows (CallHistoryRecordMapper); the pages gathered so far and the current search text go through CallHistoryLoader
 * into list data; a failed load becomes its error state. No profile gives no list.
 */
@Suppress("UNCHECKED_CAST")
class CallHistoryPageLoader(
    val manager: CallHistoryManager,
    val nextPageStream: Observable<*>,
    val searchTextStream: Observable<String>,
    val type: CallHistoryType2,
    val pageSize: Int,
    val requestedSearch: String?
) : Function<Any, ObservableSource<CallHistoryListData>> {

    override fun apply(value: Any): ObservableSource<CallHistoryListData> {
        val profile = (if (value is Optional<*>) value.orElse(null) else value) as Profile?
            ?: return Observable.empty()
        val offset = AtomicInteger(0)
        val ended = AtomicBoolean(false)
        val pages: Observable<List<Any>> = (nextPageStream as Observable<Any>)
            .startWithItem(Unit)
            .filter { !ended.get() }
            .concatMapSingle {
                manager.loadPage(type, pageSize, offset.get(), requestedSearch).map { page ->
                    val records = page as List<Any>
                    offset.addAndGet(records.size)
                    if (records.size < pageSize) ended.set(true)
                    CallHistoryRecordMapper.toItems(manager.service as CallHistoryService, records)
                }
            }
            .scan(emptyList<Any>()) { gathered, page -> gathered + page }
            .skip(1)
        val search = searchTextStream.startWithItem(requestedSearch ?: "").distinctUntilChanged()
        return Observable.combineLatest(pages, search) { items, text -> Pair(items, text) }
            .switchMap { pair ->
                CallHistoryLoader(manager, profile, type, 0).apply(pair) as ObservableSource<CallHistoryListData>
            }
            .onErrorReturn { e -> CallHistoryLoader(manager, profile, type, 1).apply(e) as CallHistoryListData }
    }
}
