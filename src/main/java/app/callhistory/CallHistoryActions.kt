/*
 * Turns the presenter's request streams into Rx work. One Function class sends each input to one
 * of six private extension functions on CallHistoryPresenter. These cast the presenter's
 * collaborators to their concrete types and call the history manager, the number blocker or the
 * service's controller. The presenter builds one instance per stream with a fixed kind. Each
 * function's return value must match the operator it is plugged into: Completable for
 * switchMapCompletable, a Single for switchMapSingle and flatMapSingle, and an ObservableSource
 * for switchMap.
 */
package app.callhistory

import app.blocklist.RemoteNumberBlocker as RemoteNumberBlockerImpl
import app.util.toResult as asResult
import app.util.completeWithResult as thenReturn
import app.rx.observeStore
import java.util.Optional
import com.telvafen.myphone.proto.DeleteHistoryType
import com.telvafen.myphone.proto.requestCallQualityReport
import com.telvafen.myphone.proto.requestDeleteCallHistory
import com.telvafen.syronor.callhistory.CallHistoryManager as HistoryPresenterImpl
import com.telvafen.myphone.proto.QualityReport
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 2 starts a paged load for the chosen call type; the Unit half of the pair only marks that a
 * refresh fired. The presenter's page size, search text stream and page request subject are passed
 * through to the manager.
 */
private fun CallHistoryPresenter.loadPage(t: Pair<CallHistoryType, Unit>): Any {
    val (type, _) = t
    val source = (presenter as HistoryPresenterImpl)
                .loadPages(type, pageSize, searchObservable, pageRequests, "")
    return source
}

// Loads older entries when an unfiltered list turns out empty
private fun CallHistoryPresenter.loadOlderIfEmpty(t: Pair<CallHistoryListData?, CallHistoryListData>): Any {
    val (previous, current) = t
    val length = current.searchText.length
    // Defaults to an empty Completable, so every non-matching case finishes at once and
    // switchMapCompletable moves on.
    var result: Completable = Completable.complete()
    if (length <= 0) {
        val typ = current.type
        val isAnyOrMissed = typ == CallHistoryType.Any || typ == CallHistoryType.Missed
        val hadItems = previous?.items?.isNotEmpty() == true
        // Fires only on the step from no rows to some rows. The search text must be empty, the
        // type Any or Missed, the previous emission absent or empty, and the current one
        // non-empty. Store errors go to CallHistoryLoaders, and any error left after that is
        // logged and swallowed so the outer subscription stays alive.
        if (isAnyOrMissed && !hadItems && current.items.isNotEmpty()) {
            val impl = presenter as HistoryPresenterImpl
            result = impl.store.observeStore()
                .ignoreElements()
                .onErrorResumeNext(CallHistoryLoaders(impl, 2))
                .doOnError { logger.e(tag, it) }
                .onErrorComplete()
        }
    }
    return result
}

/**
 * Kind 1 blocks the number and passes the number on as its result, so subscribers know which
 * number was handled.
 */
private fun CallHistoryPresenter.block(s: String): Any {
    return (blockService as RemoteNumberBlockerImpl).blockNumber(s).thenReturn(s)
}

/**
 * Fallback kind (5 in the presenter) sets a queue call's status and yields the call id.
 */
private fun CallHistoryPresenter.refresh(c: Triple<Int, String, CallHistoryStatus>): Any {
    val (id, number, status) = c
    return (presenter as HistoryPresenterImpl)
            .setQueueCallDealStatus(
                    id,
                    number,
                    status)
            .thenReturn(id)
}

/**
 * Kind 3 deletes a single entry by id with an IdList request, runs CallHistoryRefreshTask once the
 * send completes, and yields the id.
 */
private fun CallHistoryPresenter.deleteEntry(n: Int): Any {
    val impl = presenter as HistoryPresenterImpl
    val service = impl.service as CallHistoryService
    val req = requestDeleteCallHistory {
        deleteType = DeleteHistoryType.IdList
        idsToDelete.add(n)
    }
    return service.controller
            .send(req)
            .ignoreElement()
            .doOnComplete(CallHistoryRefreshTask(impl, 0))
            .thenReturn(n)
}

private fun CallHistoryPresenter.getQualityLevel(id: Int): Any {
    val service = (presenter as HistoryPresenterImpl).service as CallHistoryService
    val req = requestCallQualityReport {
        callId = id
    }
    // An empty quality list makes buildQualityReport return null, and Rx streams reject null
    // values, so the result is wrapped in Optional before asResult.
    return service.controller
            .send(req)
            .map { Optional.ofNullable(service.buildQualityReport(it.callQualityReport.qualityList as List<QualityReport>)) }
            .asResult()
}

/**
 * Kind picks the action: 0 loadOlderIfEmpty, 1 block, 2 loadPage, 3 deleteEntry, 4
 * getQualityLevel, and any other value the status update in refresh. Inputs are cast unchecked, so
 * a kind paired with the wrong input type fails with ClassCastException when applied.
 */
class CallHistoryActions(val owner: CallHistoryPresenter, val kind: Int) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(param: Any): Any {
        val data = param
        when (kind) {
            0 -> return owner.loadOlderIfEmpty(data as Pair<CallHistoryListData?, CallHistoryListData>)
            1 -> return owner.block(data as String)
            2 -> return owner.loadPage(data as Pair<CallHistoryType, Unit>)
            3 -> return owner.deleteEntry(data as Int)
            4 -> return owner.getQualityLevel(data as Int)
            else -> return owner.refresh(data as Triple<Int, String, CallHistoryStatus>)
        }
    }
}
