package app.agentlist

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.rx.RxSchedulers
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** The queue management screen's log tag (as its fragment names it). */
internal const val QUEUE_LOG_TAG = "VoipClient.QueueManagementFragment"

/** A logging scope of the agent list: the logger and the tag its lines go under. */
class LogScope(val logger: Logger, val scope: String)

/** The agent list's logging scope (created lazily by its view model). */
internal fun Logger.createScope(): LogScope = LogScope(this, QUEUE_LOG_TAG)

/** A verbose line under the queue management screen's log tag. */
internal inline fun Logger.v(message: () -> String) = v(QUEUE_LOG_TAG, message)

/** An error line with its cause under the queue management screen's log tag. */
internal fun Logger.e(error: Throwable, message: String) {
    e(QUEUE_LOG_TAG, message)
    e(QUEUE_LOG_TAG, error)
}

/** Delivers the stream's values on the main thread, where the queue screen's views read them. */
internal fun <T : Any> Observable<T>.asyncDispatch(): Observable<T> = observeOn(RxSchedulers.main)

/** Switches to the stream the shared mapper gives for each value (its selectors 0 and 2). */
internal fun <T : Any> Observable<T>.switchMap(mapper: QueueFunctionMapper): Observable<Any> =
    switchMap(mapper as Function<Any, ObservableSource<Any>>)

/** The two-button dialog's answer in a fragment result; a missing answer counts as Cancelled. */
internal fun Bundle.getUserChoice(): UserChoice =
    BundleCompat.getSerializable(this, "user_choice", UserChoice::class.java) ?: UserChoice.Cancelled

/** Whether the answer confirms (only Positive does). */
internal fun UserChoice.isConfirmed(): Boolean = isConfirmed

/** The list pane's view mode, as the agent list consumers set it. */
internal var SearchLayoutView.viewMode: SearchLayoutView.ViewMode
    get() = currentViewMode
    set(value) = setViewMode(value)

/** One member's presence data (names, picture, email, status) that the agent rows merge in. */
typealias ContactSortKeysInfo = app.presence.GroupMemberInfo

/** The agent rows' order: the current user first, then by title. */
internal val AGENT_NAME_ORDER: AgentComparator get() = AgentComparator.AGENT_NAME_ORDER

/** A presence status's icon (as the agent rows show it). */
internal fun com.telvafen.syronor.presence.Status.getIcon() = icon

/** The name as a row shows it (the display name in the configured order). */
internal val app.dialog.DisplayNameInfo.fullName: String get() = displayName

/** The list's queues narrowed to the one with [queueId] (empty while the server has none). */
internal fun idEquals(queueId: Int): io.reactivex.rxjava3.functions.Function<Any, Any> =
    io.reactivex.rxjava3.functions.Function { queues -> (queues as List<*>).filter { (it as QueueItem).id == queueId } }

/**
 * Each member's presence data by number (the presence service's mapping steps 3 and 4): at once
 * and on each of the session's member updates, step 4 maps the local members kept by number (the
 * updates themselves carry the bridged groups by bridge number, not members).
 */
@Suppress("UNCHECKED_CAST")
internal fun app.presence.PresenceService.memberInfos(): Observable<Map<String?, ContactSortKeysInfo>> =
    myPhoneController.myPhoneStates
        .switchMap { state ->
            (app.presence.GroupMemberMapper(this, 3).apply(state) as Observable<Any>)
                .map { HashMap((state as app.chats.data.MyPhoneState).phoneClient.localMembers) }
        }
        .map { app.presence.GroupMemberMapper(this, 4).apply(it) as Map<String?, ContactSortKeysInfo> }

/**
 * The agent rows of the chosen queue from (names last-first, the queue, the search text): each
 * presence update is mapped through [QueueListMapper]; without the queue the list is empty.
 */
@Suppress("UNCHECKED_CAST")
internal fun updateAgents(dependencies: QueueListDependencies): io.reactivex.rxjava3.functions.Function<Any, Observable<Any>> =
    io.reactivex.rxjava3.functions.Function { input ->
        val (lastFirst, queues, searchText) = input as Triple<Any, List<QueueItem>, String>
        val queue = queues.firstOrNull()
        if (queue == null) {
            Observable.just<Any>(AgentListData(emptyList(), com.telvafen.widget.IdleMode, false))
        } else {
            dependencies.presence.memberInfos()
                .map(QueueListMapper(queue, dependencies, searchText, lastFirst as Boolean))
                .map { it as Any }
        }
    }

/**
 * The calls of [queue] (its abandoned calls, by its number) from the history manager: pages follow
 * the history requests and the history search text.
 */
internal fun updateActions(viewModel: AgentListViewModel, queue: QueueIdentity): io.reactivex.rxjava3.functions.Function<Any, Observable<Any>> =
    io.reactivex.rxjava3.functions.Function {
        val history = viewModel.callHistoryPresenter
        (history.presenter as com.telvafen.syronor.callhistory.CallHistoryManager).loadPages(
            app.callhistory.CallHistoryType.Abandoned,
            history.pageSize,
            viewModel.historySearchText,
            viewModel.historyThrottle,
            queue.number
        ).map { it as Any }
    }

/** Where [other] stands in a row's optional field; a missing field matches nothing (-1). */
internal fun String?.indexOf(other: String, startIndex: Int, ignoreCase: Boolean): Int =
    if (this == null) -1
    else if (ignoreCase) lowercase().indexOf(other.lowercase(), startIndex)
    else indexOf(other, startIndex)
