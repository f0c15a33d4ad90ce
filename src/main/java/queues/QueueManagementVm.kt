package queues

import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import app.agentlist.Agent
import app.agentlist.QueueItem
import app.agentlist.QueueListItem
import app.agentlist.QueueServiceImpl
import app.agentlist.memberInfos
import app.callflow.MyPhoneController
import app.dialog.NumberParser
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The queue management screen's state: the queues from the queue service (filtered by the queue
 * search text), the selected queue and its agents (filtered by the agent search text, sorted by
 * status or by name), and the user's global queue status. The view model factory passes the
 * context, the MyPhone controller, the logger and the SMS presenter.
 */
class QueueManagementVm(
    context: Context,
    myPhoneController: MyPhoneController,
    log: Logger,
    smsPresenter: app.queues.adapter.SmsPresenter
) : ViewModel(), kb.SmsViewModel {

    /** The SMS requests of the agent rows (the screen's SmsController), answered as the other screens answer them. */
    private val sms = com.telvafen.syronor.chats.sms.SmsDelegate(smsPresenter)

    override fun requestSms(number: String, name: String) = sms.requestSms(number, name)

    override fun smsRequests(): Observable<*> = sms.smsRequests()

    /** The queue list screen state: the shown queues and whether a queue search is active. */
    data class QueueState(val queues: List<QueueListItem>, val hasQueueFilter: Boolean)

    private val appContext = context.applicationContext ?: context
    internal val queueService = QueueServiceImpl(myPhoneController, log)
    private val disposables = CompositeDisposable()

    val clipboardManager: ClipboardManager? = appContext.getSystemService(ClipboardManager::class.java)

    val queueSelection: BehaviorRelay<QueueSelection> = BehaviorRelay.create()
    val queueFilter: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    val agentFilter: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    /** Numbers the user asked to block, taken by the screen's block handling. */
    val blockNumber: PublishRelay<String> = PublishRelay.create()

    private val refreshes = BehaviorRelay.createDefault(Unit)
    private val sortByStatusFlag = BehaviorRelay.createDefault(true)
    private val showAllAgents = BehaviorRelay.createDefault(false)
    private val selectedNumbers = BehaviorRelay.createDefault(emptySet<String>())

    private val messageSubject = PublishSubject.create<String>()
    val messages: Observable<String> = messageSubject

    private val errorSubject = PublishSubject.create<Throwable>()
    val errors: Observable<Throwable> = errorSubject

    private val contextActionSubject = PublishSubject.create<Action>()
    val contextActions: Observable<Action> = contextActionSubject

    /** The queues as the server reports them, reloaded on each refresh; errors go to [errors]. */
    private val allQueues: Observable<List<QueueItem>> = refreshes
        .switchMap {
            queueService.statusChanges
                .doOnError { errorSubject.onNext(it) }
                .onErrorResumeNext { Observable.empty() }
        }
        .replay(1)
        .refCount()

    val queueState: Observable<QueueState> =
        Observables.combineLatest(allQueues, queueFilter) { queues, filter ->
            QueueState(
                queues.filter { matches(filter, it.name, it.number) }.map { toListItem(it) }
                    .sortedBy { it.numberForSorting },
                filter.isNotBlank()
            )
        }

    private val selectedQueue: Observable<QueueItem> =
        Observables.combineLatest(allQueues, queueSelection) { queues, selection ->
            queues.filter { it.id == selection.queueId || it.number == selection.queueNumber }
        }.filter { it.isNotEmpty() }.map { it.first() }

    /** Whether the agent options (status, name and the queue's content) are shown: a queue is open. */
    val optionsVisible: Observable<Boolean> =
        selectedQueue.map { true }.startWithItem(false).distinctUntilChanged()

    /** The selected queue's agents, searched, and logged-in ones only unless all are shown. */
    internal val agents: Observable<List<Agent>> =
        Observables.combineLatest(selectedQueue, agentFilter, sortByStatusFlag, showAllAgents) { queue, filter, byStatus, all ->
            val shown = queue.agents
                .filter { all || it.isLoggedIn || it.isMe }
                .filter { matches(filter, it.firstName + " " + it.lastName, it.number) }
            if (byStatus) {
                shown.sortedWith(compareByDescending<Agent> { it.isLoggedIn }.thenBy { it.firstName }.thenBy { it.lastName })
            } else {
                shown.sortedWith(compareBy<Agent> { it.firstName }.thenBy { it.lastName })
            }
        }.replay(1).refCount()

    /**
     * The shown agents as the agent list's rows (AgentListConsumer takes them):
     * [QueueListMapper] merges each member's presence (names, picture, status) over the
     * agents of the selected queue, names in the server's last-first order.
     */
    internal val agentRows: Observable<app.agentlist.AgentListData> = run {
        val component = (appContext as com.telvafen.syronor.App).componentHolder.getComponent() as app.desktop.AppComponent
        val presence = component.presenceStoreProvider.get() as app.presence.PresenceService
        val dependencies = app.agentlist.QueueListDependencies(appContext, myPhoneController, queueService, presence,
            component.schedulerProviderProvider.get() as com.telvafen.syronor.SchedulerProvider)
        Observables.combineLatest(selectedQueue, agents, app.shared.ControllerObservables.systemParameters(myPhoneController)
            .map { it.isLastFirst }.distinctUntilChanged()) { queue, shown, lastFirst -> Pair(queue.copy(agents = shown), lastFirst) }
            .switchMap { (queue, lastFirst) ->
                // The agents' own names show until the members' presence comes.
                presence.memberInfos().startWithItem(emptyMap()).map(app.agentlist.QueueListMapper(queue, dependencies, "", lastFirst))
            }
    }

    init {
        disposables += queueService.globalStatus.subscribe { result ->
            result.fold(
                { loggedIn ->
                    messageSubject.onNext(
                        appContext.getString(if (loggedIn) R.string.agent_state_logged_in else R.string.agent_state_logged_out)
                    )
                },
                { errorSubject.onNext(it) }
            )
        }
    }

    fun selectQueue(queue: QueueListItem) {
        queueSelection.accept(QueueSelection(queue.queueId, queue.number))
    }

    fun refresh() {
        refreshes.accept(Unit)
    }

    fun sortByStatus() {
        sortByStatusFlag.accept(true)
    }

    fun sortByName() {
        sortByStatusFlag.accept(false)
    }

    fun setShowAllAgents(show: Boolean) {
        showAllAgents.accept(show)
    }

    /** The two agent options: 0 logs the user in to the queues, 1 logs the user out. */
    fun selectAgentOption(option: Int) {
        queueService.setQueueStatus(option == 0)
    }

    /** A tapped agent opens the call menu for the agent's number. */
    internal fun onAgentClicked(agent: Agent) {
        contextActionSubject.onNext(Action.Call(agent.number, (agent.firstName + " " + agent.lastName).trim()))
    }

    /** Keeps only the picked numbers that still belong to a shown agent. */
    internal fun updateSelection(selection: Collection<String>, agents: List<Agent>) {
        val numbers = agents.mapTo(HashSet()) { it.number }
        selectedNumbers.accept(selection.filterTo(HashSet()) { it in numbers })
    }

    override fun onCleared() {
        disposables.dispose()
        sms.release()
        super.onCleared()
    }

    private fun toListItem(queue: QueueItem): QueueListItem {
        val loggedIn = queue.agents.count { it.isLoggedIn }
        return QueueListItem(
            queue.id,
            NumberParser.parseIntOrNull(queue.number) ?: Int.MAX_VALUE,
            queue.number,
            queue.name,
            appContext.getString(
                R.string.agent_list_queue_overview,
                loggedIn.toString(),
                (queue.agents.size - loggedIn).toString()
            )
        )
    }

    private fun matches(filter: String, name: String, number: String): Boolean =
        filter.isBlank() || name.contains(filter.trim(), ignoreCase = true) || number.contains(filter.trim())

    private val chatRequestSubject = PublishSubject.create<Action.Chat>()

    /** The chats asked for from an agent's menu, in the order they were picked. */
    val chatRequests: Observable<Action.Chat> = chatRequestSubject

    /** Asks for a chat with the agent the action names; completes once it is passed on. */
    fun startChat(chat: Action.Chat): io.reactivex.rxjava3.core.Maybe<Unit> =
        io.reactivex.rxjava3.core.Maybe.fromAction { chatRequestSubject.onNext(chat) }
}
