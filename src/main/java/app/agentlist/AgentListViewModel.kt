package app.agentlist

import app.rx.RxSchedulers
import app.reactive.observable.MapAwaitingSingles
import android.content.Context
import app.blocklist.BlockService
import app.callhistory.CallHistoryPresenter
import app.dialog.BasePresenter
import app.queues.adapter.SmsActions
import app.queues.adapter.SmsPresenter
import app.search.DISPATCH_DELAY
import app.sms.SmsActionsDelegate
import app.util.debounceTextChanges
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AgentListViewModel(
	val context: Context,
	val agentListPresenter: AgentListPresenter,
	val callHistoryPresenter: CallHistoryPresenter,
	val queueService: QueueService,
	val blockService: BlockService,
	val log: Logger,
	smsPresenter: SmsPresenter,
	schedulers: SchedulerProvider,
	asserts: Asserts,
) : BasePresenter(asserts), SmsActions {
	val smsActions = SmsActionsDelegate(smsPresenter)
	override val smsEvents get() = smsActions.events
	/**
	 * The isFilePickerRequested argument is ignored; the delegate always receives false, so this
	 * screen never asks for a file picker.
	 */
	override fun sendSms(number: String, name: String, isFilePickerRequested: Boolean) {
		smsActions.sendSms(number, name, false)
	}

	/**
	 * Created on first access, so no logging scope exists until something reads it.
	 */
	val lazyScope = lazy { log.createScope().scope }

	val searchSubject = BehaviorSubject.create<QueueIdentity>()
	// Shared source for the agent list and the filtered agent list.
	private val distinctSearch = searchSubject.distinctUntilChanged()
	val agentsSubject = BehaviorSubject.createDefault(AgentListTab.Agents)
	/**
	 * This is the same subject as agentsSubject, so a tab pushed through either name is seen by
	 * both.
	 */
	val filteredAgentsSubject = agentsSubject
	val searchTextSubject = BehaviorSubject.createDefault("")
	val searchText = searchTextSubject.debounceTextChanges(DISPATCH_DELAY)
	/**
	 * Only the function index differs from filteredAgents: 0 here, 2 there.
	 */
	val agentList = distinctSearch.switchMap(AgentListFunctions(this, 0)).replay(1).refCount()
	val queues = Observable.merge(queueService.queueError, queueService.queueData)
		.asyncDispatch()
	val historySearchSubject = BehaviorSubject.createDefault("")
	val historySearchText = historySearchSubject.debounceTextChanges(DISPATCH_DELAY)
	val historyResults = PublishSubject.create<Any>()
	val historyRequests = PublishSubject.create<Any>()
	/**
	 * History requests are throttled over a 100 ms window, so a burst of requests inside that
	 * window yields a bounded number of emissions.
	 */
	val historyThrottle = historyRequests.throttleFirst(100L, TimeUnit.MILLISECONDS, RxSchedulers.main)

	val filteredAgents = distinctSearch.switchMap(AgentListFunctions(this, 2)).replay(1).refCount()

	val blockRequests = PublishSubject.create<String>()
	/**
	 * Block and unblock requests each map a number through their own function index, 3 and 1.
	 */
	val blockState = MapAwaitingSingles(blockRequests, AgentListFunctions(this, 3))
		.asyncDispatch()

	val unblockRequests = PublishSubject.create<String>()
	val unblockState = MapAwaitingSingles(unblockRequests, AgentListFunctions(this, 1))
		.asyncDispatch()

	/** The queue shown (the queue screens' name for [searchSubject]). */
	val selectedQueue: BehaviorSubject<QueueIdentity> get() = searchSubject
	/** The debounced agent search text, as the agent mapper reads it. */
	val searchTextStream: Observable<String> get() = searchText
	/** A pull to refresh asks for the calls again (the same requests as [historyRequests]). */
	val actionsSubject: PublishSubject<Any> get() = historyRequests
	/** The next calls page is asked for through the history requests as well. */
	val scrollSubject: PublishSubject<Any> get() = historyRequests
	/**
	 * The (id, via-number, status) triples of queue calls whose dealing status is set; they go
	 * through function index 3 on [blockRequests], the stream [blockState] maps.
	 */
	@Suppress("UNCHECKED_CAST")
	val combinedSubject: io.reactivex.rxjava3.subjects.Subject<Any> get() =
		blockRequests as io.reactivex.rxjava3.subjects.Subject<Any>
	/** The logger and tag of this screen's log lines. */
	val logger: Logger get() = log
	val tag: String get() = lazyScope.value

	init {
		// Both lists are subscribed at construction and tied to disposables, so they stay live
		// until the presenter disposes them.
		disposables.add(agentList.subscribe())
		disposables.add(filteredAgents.subscribe())
	}
}
