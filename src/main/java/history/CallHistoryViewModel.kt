package history

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callhistory.CallHistoryListData
import app.callhistory.CallHistoryListItem
import app.callhistory.CallHistoryPresentationItem
import app.callhistory.CallHistoryPresenter
import app.callhistory.CallHistoryService
import app.callhistory.CallHistoryType
import app.callhistory.QualitySummary
import app.queues.adapter.OpenChat
import com.telvafen.myphone.proto.DeleteHistoryType
import com.telvafen.myphone.proto.requestDeleteCallHistory
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.callhistory.CallHistoryManager
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import kb.SmsViewModel

/**
 * One loaded call history page as the screen shows it: the list data, and the manager that builds
 * each row's context-menu actions from it (its type and its SMS and blocking flags).
 */
class CallHistoryPage(@JvmField val data: CallHistoryListData, @JvmField val manager: CallHistoryManager) {
    fun actionsFor(item: CallHistoryPresentationItem): List<Action> =
        manager.buildActions(item, data.type, data.isSmsEnabled, data.canBlockNumbers)
}

/**
 * The call history screen's view model (CallHistoryFragment): the list, its filter and search,
 * paging, and the row actions (delete, block, quality report, chat, SMS) go through the shared
 * [CallHistoryPresenter]; confirmed dialog answers come back through [confirm] and [purge].
 */
class CallHistoryViewModel(val presenter: CallHistoryPresenter) : ViewModel(), SmsViewModel {

    private val disposables = CompositeDisposable()

    /** The manager behind the presenter; its changes (a delete on the server) ask for a reload. */
    val loader: CallHistoryManager get() = presenter.presenter

    /** The search text; empty shows every entry. */
    val filter: BehaviorSubject<String> get() = presenter.searchSubject

    /** Call ids whose quality report is to be fetched from the server. */
    val fetchQualityReport: PublishSubject<Int> get() = presenter.reportRequests

    /** Call ids to delete from the history. */
    val deleteCall: PublishSubject<Int> get() = presenter.deleteRequests

    /** Numbers to put on the server's block list. */
    val blockNumber: PublishSubject<String> get() = presenter.blockRequests

    /** Each loaded page, shared by the list and the context menu. */
    @Suppress("UNCHECKED_CAST")
    val dataStream: Observable<CallHistoryPage> = (presenter.historyState as Observable<Any>)
        .map { CallHistoryPage(it as CallHistoryListData, loader) }
        .replay(1)
        .refCount()

    /**
     * The rows of each page; a new list whose first entry differs (a new call, another filter)
     * counts as a new list, a further page of the same list does not.
     */
    val items: Observable<List<CallHistoryListItem>> = dataStream
        .map { it.data.items }
        .distinctUntilChanged { old, new -> old.firstOrNull()?.id == new.firstOrNull()?.id }
        .observeOn(app.rx.RxSchedulers.main) // each new list scrolls the screen's list view

    /** Actions the user confirmed in a dialog, for the screen to carry out. */
    val actions: PublishSubject<Action> = PublishSubject.create()

    /** A signal once the whole history was deleted. */
    val purged: PublishSubject<Unit> = PublishSubject.create()

    /** Failures of the presenter's actions, to be shown. */
    val errors: PublishSubject<Throwable> = PublishSubject.create()

    /** Conversations opened from a row, answered on the SMS stream as [OpenChat]. */
    private val chatAnswers = PublishSubject.create<Result<Any>>()

    /** A fetched quality report to show; a call without one shows nothing. */
    val qualityReports: PublishSubject<Action> = PublishSubject.create()

    init {
        // Taken once here and passed on, so a report is shown once and not again on the next start.
        disposables.add(presenter.reportAction.values.subscribe({ result ->
            val answer = result as Result<*>
            val error = answer.exceptionOrNull()
            if (error != null) {
                errors.onNext(error)
            } else {
                val report = (answer.getOrNull() as? Optional<*>)?.orElse(null) as? QualitySummary
                if (report != null) qualityReports.onNext(Action.ShowQualityReport(report.summary, report.score))
            }
        }, { errors.onNext(it) }))
        // Deletes, blocks and status changes report their failures; the results refresh on their own.
        for (action in listOf(presenter.deleteAction, presenter.blockAction, presenter.saveAction)) {
            disposables.add(action.values.subscribe({ result ->
                (result as? Result<*>)?.exceptionOrNull()?.let { errors.onNext(it) }
            }, { errors.onNext(it) }))
        }
    }

    fun refresh() = presenter.refresh()

    /** Shows only calls of [type]; no type (an empty spinner slot) keeps the current one. */
    fun setCallFilter(type: CallHistoryType?) {
        if (type != null) presenter.callStateSubject.onNext(type)
    }

    /** A keypad selection (the picked target or number) searches the list for it. */
    fun select(selection: Any) {
        filter.onNext(selection.toString())
    }

    /**
     * Asks for the next page once the last row of the list is on screen. Emits nothing itself: the
     * page arrives on [dataStream].
     */
    fun scrollState(event: Any): Observable<Unit> {
        val list = event as? RecyclerView ?: return Observable.empty()
        val layout = list.layoutManager as? LinearLayoutManager ?: return Observable.empty()
        val count = list.adapter?.itemCount ?: 0
        if (count > 0 && layout.findLastVisibleItemPosition() >= count - 1) {
            presenter.pageRequests.onNext(Unit)
        }
        return Observable.empty()
    }

    /** Opens (or creates) the conversation with the row's chat address. */
    fun openChat(chat: Action.Chat): Observable<Unit> =
        loader.chatsService.createConversation(chat.chatAddress, "")
            .doOnSuccess { chatAnswers.onNext(Result.success(OpenChat(it, chat.name))) }
            .doOnError { chatAnswers.onNext(Result.failure(it)) }
            .ignoreElement()
            .onErrorComplete()
            .toObservable()

    /** The confirm dialog's answer: a positive one carries the confirmed action out. */
    fun confirm(answer: Any): Completable = Completable.fromAction {
        val result = answer as Bundle
        if (result.getSerializable("user_choice") == UserChoice.Positive) {
            @Suppress("DEPRECATION")
            when (val action = result.getParcelable<Action>("data")) {
                is Action.Delete -> deleteCall.onNext(action.id)
                is Action.Block -> blockNumber.onNext(action.number)
                null -> Unit
                else -> actions.onNext(action)
            }
        }
    }

    /** The purge dialog's answer: a positive one deletes the whole call history on the server. */
    fun purge(result: Bundle) {
        if (result.getSerializable("user_choice") != UserChoice.Positive) return
        val service = loader.service as CallHistoryService
        val request = requestDeleteCallHistory {
            deleteType = DeleteHistoryType.All
        }
        disposables.add(service.controller.send(request).ignoreElement()
            .subscribe({ purged.onNext(Unit) }, { errors.onNext(it) }))
    }

    override fun requestSms(number: String, name: String) {
        presenter.onCreateChat(number, name, false)
    }

    override fun smsRequests(): Observable<*> =
        Observable.merge(presenter.getSearchState(), chatAnswers)

    override fun onCleared() {
        disposables.clear()
        // The presenter is made for this view model alone, so it goes with it.
        presenter.onDestroy()
    }

    /** Saves the status picked in a row's status menu for that queue call (the row's item, the status). */
    fun saveStatus(change: Any) {
        val (item, status) = change as Pair<*, *>
        val row = item as CallHistoryPresentationItem
        presenter.saveRequests.onNext(Triple(row.itemId, row.viaNumber ?: "", status as app.callhistory.CallHistoryStatus))
    }
}
