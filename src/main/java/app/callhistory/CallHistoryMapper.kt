/*
 * Maps stream values into sources for the call-history fragment, with the mode choosing the step.
 * Mode 0 turns a scroll event into a page request only near the end of the list. Mode 1 turns a
 * purge confirmation into a tracked request to delete all call history, chained with two further
 * steps. Any other mode applies new list data to the screen, either resubmitting it or returning
 * an empty completable.
 */
package app.callhistory

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.desktop.LogLevel
import app.dialer.FragmentTask
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty as EmptyResult
import app.rx.EmptySource
import D7.f_2 as ObservableWrapper
import telecom.ResultHandler
import app.rx.SingleOperator
import app.provider.ValueSource
import com.telvafen.myphone.proto.DeleteHistoryType
import com.telvafen.myphone.proto.requestDeleteCallHistory
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.widget.ListViewMode
import io.reactivex.rxjava3.functions.Function

class CallHistoryMapper(val adapter: CallHistoryFragment, val mode: Int)
    : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when(this.mode) {
            0 -> {
                // With 100 items and the last visible position at 95, 95 >= 95 emits Unit; at 94
                // the empty source is returned and no page is requested.
                val threshold = 5
                (t as Number).toInt()
                val layoutManager = adapter.binding!!.recyclerView.layoutManager as LinearLayoutManager
                // asks for the next page once the last visible row is close to the end of the list
                val isNearBottom =
                    layoutManager.findLastVisibleItemPosition() >= adapter.historyAdapter().itemCount - threshold

                val source = if (isNearBottom) {
                    ValueSource.of(Unit)
                } else {
                    EmptySource.INSTANCE
                }
                return source
            }
            1 -> {
                t as Unit
                val manager = adapter.viewModel().presenter as CallHistoryManager
                val service = manager.service as CallHistoryService
                val history = requestDeleteCallHistory {
                    type = DeleteHistoryType.All
                }
                val request = service.api.send(history)
                // The request is chained with CallHistoryManagerAction and FragmentTask, and the
                // whole chain is handed to the fragment's track.
                return adapter.track(
                    ObservableWrapper(5, request)
                        .then(CallHistoryManagerAction(manager, 1))
                        .then(FragmentTask(29, adapter))
                )
            }
            else -> {
                val listData = t as CallHistoryListData
                val logger = adapter.logger()
                val viewMode = listData.viewMode
                val type = listData.type

                if (logger.minLevel <= LogLevel.Debug) {
                    logger.writer.write(
                        LogLevel.Debug,
                        adapter.logTag,
                        "setData: type = $type, count = ${listData.items.size}, viewMode = $viewMode"
                    )
                }

                // The swipe-refresh spinner stops whenever any list data arrives, whether or not
                // it is resubmitted.
                adapter.binding!!.swipeRefresh.isRefreshing = false

                adapter.binding!!.searchLayout.viewMode = viewMode

                // The delete button is shown only for a list that is not dual-action and whose
                // type is not Abandoned.
                adapter.binding!!.searchLayout.deleteButton.visibility =
                    if (!listData.isDualAction && type != CallHistoryType.Abandoned) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                val typeOrTokenChanged = (adapter.historyAdapter().currentData.profileGuid != listData.profileGuid
                        || adapter.historyAdapter().currentData.type != type)

                // In ListViewMode, when the profile and type have not changed, the data is not
                // submitted; any other view mode or any change resubmits it.
                val model = if (viewMode == ListViewMode && !typeOrTokenChanged) {
                    EmptyResult.INSTANCE
                } else {
                    // The offset is read before submitData changes the list, so the handler learns
                    // whether the list was at the top before the update.
                    val isScrolledToTop =
                        adapter.binding!!.recyclerView.computeVerticalScrollOffset() == 0

                    val result = adapter.historyAdapter().submitData(listData)

                    ObservableWrapper(
                        5,
                        SingleOperator(result, ResultHandler(adapter, isScrolledToTop, 3), 3)
                    )
                }
                return model
            }
        }
    }
}
