/*
 * Runs the screen that lists call queues and the agents of the selected queue. It wires the view
 * model's streams to two list adapters and turns row actions into calls, dialer and voicemail
 * navigation, clipboard copies, e-mails and blocks. The arguments pick the starting queue in
 * onCreate, the views exist only between onCreateView and onDestroyView, and the stream
 * subscriptions are made in onStart. Actions from adapter rows and context-menu items all pass
 * through one shared subject. The handleAction routine, the chat path and SmsController each read
 * only the action types they handle.
 */
package com.telvafen.syronor.queues

import android.content.ClipData
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase as BaseFragment
import dialing.CallRequest
import com.jakewharton.rxbinding4.view.clicks
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import app.agentlist.AgentListAdapter
import app.agentlist.AgentListViewModel
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import databinding.FragmentQueueManagementBinding
import navigation.TwoButtonsDialogFragmentArgs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.subjects.PublishSubject
import queues.AddToPhonebookDirections
import queues.QueueAdapter
import queues.QueueManagementFragmentArgs
import queues.QueueManagementVm
import queues.QueueSelection
import rx.mapNotNull
import sms.SmsController
import sms.SmsHost
import ui.addItem
import app.navigation.navigateSafe
import ui.sendEmail
import app.shared.handleError

/**
 * Being an SmsHost lets the SmsController created in onCreate take this fragment. It reads the
 * fragment's Sms actions and reports failures to onError.
 */
class QueueManagementFragment :
    BaseFragment(3),
    SmsHost {

    /**
     * Must be assigned before onCreateView, which passes it to AgentListAdapter, and before
     * onStart, which uses it for main-thread delivery.
     */
    lateinit var schedulers: SchedulerProvider

    lateinit var keypadVm: KeypadVm

    /**
     * Used by handleAction for dialer and voicemail navigation, and in onStart for keypad events.
     */
    lateinit var navigator: DesktopFragmented

    /** The launcher this screen runs in (the injected [navigator]), as the row actions read it. */
    val desktop: DesktopFragmented get() = navigator

    private val viewModel: QueueManagementVm by viewModels()

    /**
     * The binding and both adapters exist only between onCreateView and onDestroyView. Code that
     * uses `!!` on them throws if it runs outside that window.
     */
    var binding: FragmentQueueManagementBinding? = null
    var queueAdapter: QueueAdapter? = null
    var agentAdapter: AgentListAdapter? = null

    /** The agent list's view model, as the agent list's consumers and callbacks read it. */
    lateinit var queueViewModel: AgentListViewModel

    /** The launcher this screen runs in, as the queue consumers read it. */
    val desktopActivity: DesktopFragmented get() = desktopActivity()

    /** Runs [action] as a row action does (the companion's handleAction). */
    fun handleAction(action: Action) = handleAction(this, action)

    /** Asks to confirm showing or hiding all agents (the companion's dialog). */
    fun showToggleAllAgentsDialog(allAgentsDesiredState: Boolean) =
        showToggleAllAgentsDialog(this, allAgentsDesiredState)

    /**
     * Returns the fragment itself, so the lifecycle is the fragment's own and not the view's.
     */
    override val lifecycleOwner: LifecycleOwner get() = this
    /**
     * Looked up again on every read, so it needs the fragment to be attached to a navigation host.
     */
    override val navController: NavController get() = findNavController()

    /**
     * SmsController only sees Sms actions from the shared subject; the other action types are
     * filtered out.
     */
    override val actions: Observable<Action.Sms>
        get() = actionsSubject.mapNotNull { it as? Action.Sms }

    /**
     * Logs the SMS creation failure, then applies the shared error handling.
     */
    override fun onError(e: Throwable) {
        log.e(e) { "create SMS failed" }
        handleError(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments. The queue id and number from the navigation
        // arguments become the initial selection.
        val args = QueueManagementFragmentArgs.fromBundle(requireArguments())
        viewModel.queueSelection.accept(QueueSelection(args.queueId, args.queueNumber))
        // The controller is not kept in a field. It gets this host and the view model.
        SmsController(this, viewModel)
        // Bound to this fragment's lifecycle. The dialog result nests its payload under "data",
        // and a result without that bundle is ignored.
        childFragmentManager.setFragmentResultListener(REQ_TOGGLE_ALL_AGENTS, this) { _, result ->
            val data = result.getBundle("data")
            if (data != null) {
                viewModel.setShowAllAgents(data.getBoolean("all_agents_desired_status"))
            }
        }
        // The result bundle is ignored. Each action in pendingActions is run in order, even when
        // the list is empty.
        childFragmentManager.setFragmentResultListener(REQ_CONFIRM_ACTION, this) { _, _ ->
            pendingActions.forEach { handleAction(this, it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQueueManagementBinding.inflate(inflater, container, false)
        // Removing the item animator makes list updates change rows in place without animation.
        binding!!.queueList.itemAnimator = null
        queueAdapter = QueueAdapter { queue -> viewModel.selectQueue(queue) }
            .also { binding!!.queueList.adapter = it }
        // Every text change pushes the whole current text, including an empty string when the
        // field is cleared.
        binding!!.queueSearch.searchView.textInput.doAfterTextChanged {
            viewModel.queueFilter.accept(it.toString())
        }
        binding!!.agentList.itemAnimator = null
        agentAdapter = AgentListAdapter(schedulers).also { binding!!.agentList.adapter = it }
        // This listener must be removed in onDestroyView, because its callback dereferences
        // agentAdapter.
        binding!!.agentList.addOnScrollListener(scrollListener)
        binding!!.agentSearch.searchView.textInput.doAfterTextChanged {
            viewModel.agentFilter.accept(it.toString())
        }
        binding!!.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        return binding!!.root
    }

    override fun onDestroyView() {
        // The scroll listener is removed before the adapters are cleared, so onScrolled can never
        // see a null agentAdapter.
        binding!!.agentList.removeOnScrollListener(scrollListener)
        queueAdapter = null
        agentAdapter = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Holds the actions offered by the next context menu. It is filled by contextActions and read
     * by onCreateContextMenu and the confirm-result listener.
     */
    var pendingActions: List<Action> = emptyList()
    /**
     * A PublishSubject keeps no history, so actions emitted before the onStart subscriptions exist
     * are lost.
     */
    val actionsSubject = PublishSubject.create<Action>()

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Only actions with a non-null title become menu items. Choosing an item feeds that action
        // back into actionsSubject.
        pendingActions.forEach { option ->
            option.optionTitle?.let {
                menu.addItem(it) { actionsSubject.onNext(option) }
            }
        }
    }

    // Menu title of an action, or null if it has no menu entry
    private val Action.optionTitle: String?
        get() = when (this) {
            is Action.Call -> getString(R.string.call)
            is Action.EditAndCall -> getString(R.string.editandcall)
            is Action.Copy -> getString(R.string.copy)
            is Action.Voicemail -> getString(R.string.voicemail)
            is Action.DialMobile -> getString(R.string.dialmobile) + " " + number
            is Action.Chat -> getString(R.string.chat)
            is Action.Sms -> getString(R.string.sms) + " " + params.phoneNumber
            is Action.Email -> getString(R.string.email)
            is Action.AddToPhonebook -> getString(R.string.addtophonebook)
            is Action.Block -> getString(R.string.block)
            is Action.Delete,
            is Action.FetchQualityReport,
            is Action.ShowQualityReport -> null
        }

    /**
     * Every subscription goes into the base class's disposables. The code runs again on each
     * start, so each start adds a new set.
     */
    override fun onStart() {
        super.onStart()
        // Both sort chips follow the options flag together.
        disposables += viewModel.optionsVisible.subscribe { visible ->
            binding!!.statusChip.isVisible = visible
            binding!!.nameChip.isVisible = visible
        }
        // The first and second option texts select agent option 0 and option 1.
        disposables.add(
            binding!!.firstText
                .clicks()
                .subscribe { viewModel.selectAgentOption(0) }
        )
        disposables.add(
            binding!!.secondText
                .clicks()
                .subscribe { viewModel.selectAgentOption(1) }
        )
        disposables.add(
            viewModel.messages.subscribe { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        )
        // The combiner does the work. Each time either stream emits after both have emitted, the
        // queue list is resubmitted and the content visibility is updated.
        disposables.add(
            Observable.combineLatest(viewModel.queueState, viewModel.optionsVisible) { queue, optionsVisible ->
                queueAdapter?.submitList(queue.queues)
                binding!!.contentContainer.isVisible = optionsVisible
            }.subscribe()
        )
        // Search mode follows whether the current queue state holds a filter.
        disposables.add(
            viewModel.queueState.subscribe { queue ->
                binding!!.queueSearch.setIsSearchMode(queue.hasQueueFilter)
            }
        )
        disposables.add(
            binding!!.statusChip
                .clicks()
                .subscribe { viewModel.sortByStatus() }
        )
        disposables.add(
            binding!!.nameChip
                .clicks()
                .subscribe { viewModel.sortByName() }
        )
        disposables.add(
            viewModel.agents
                .map { it }
                .subscribe()
        )
        // The agent rows of the selected queue go to the agent list.
        disposables.add(viewModel.agentRows.observeOn(schedulers.mainThread()).subscribe(app.agentlist.AgentListConsumer(this)))
        // The adapter emits the state the user wants, and that state is passed on as the dialog's
        // desired state.
        disposables.add(
            agentAdapter!!.showAllAgentsClickEvents.subscribe { showToggleAllAgentsDialog(this, it) }
        )
        disposables.add(
            viewModel.errors.subscribe { handleError(it) }
        )
        // Adapter row actions join the shared subject, so they reach handleAction, the chat path
        // and SmsController alike.
        disposables.add(
            agentAdapter!!.actions.subscribe { actionsSubject.onNext(it) }
        )
        disposables.add(
            agentAdapter!!.agentClicks.subscribe { viewModel.onAgentClicked(it) }
        )
        // Runs only once both streams have emitted, then again with the latest pair on each new
        // emission from either.
        disposables.add(
            Observables.combineLatest(agentAdapter!!.numberSelections, viewModel.agents)
                .subscribe { (selection, agents) -> viewModel.updateSelection(selection, agents) }
        )
        // Every adapter action goes through handleAction. Chat is handled only by the separate
        // Chat subscription below, and Sms only through the actions property read by SmsController.
        disposables.add(
            actionsSubject.subscribe { handleAction(this, it) }
        )
        // switchMapMaybe drops an unfinished startChat when a newer Chat action arrives. Its
        // result is discarded.
        disposables.add(
            actionsSubject.mapNotNull { it as? Action.Chat }
                .switchMapMaybe { chat -> viewModel.startChat(chat) }
                .subscribe()
        )
        disposables.add(
            viewModel.contextActions.subscribe { action ->
                pendingActions = listOf(action)
                requireView().showContextMenu()
            }
        )
        disposables.add(
            keypadVm.observeEvents().subscribe { event -> navigator.handleKeypadEvent(event) }
        )
    }

    /**
     * Passes horizontal scroll movement to the agent adapter.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Purely vertical scrolls (dx of 0) are ignored. Any sideways movement passes its dx,
            // for example -12, to resetScrollPosition.
            if (dx == 0) return
            agentAdapter!!.resetScrollPosition(dx)
        }
    }

    internal companion object {

        /**
         * Builds the confirmation dialog; every text choice depends on allAgentsDesiredState. For
         * true it uses msg_confirm_show_all_agents, msg_show_all_queue_agents and show_button, and
         * for false the hide variants. Both cases use a cancel button.
         */
        @JvmStatic
        fun showToggleAllAgentsDialog(
            fragment: QueueManagementFragment,
            allAgentsDesiredState: Boolean
        ) {
            val dialog = TwoButtonsDialogFragment(true)
            dialog.isCancelable = true
            dialog.arguments = TwoButtonsDialogFragmentArgs.Builder(
                REQ_TOGGLE_ALL_AGENTS,
                if (allAgentsDesiredState) {
                    R.string.msg_confirm_show_all_agents
                } else {
                    R.string.confirm_hide_agents
                },
                if (allAgentsDesiredState) {
                    R.string.msg_show_all_queue_agents
                } else {
                    R.string.msg_hide_queue_agents
                },
                if (allAgentsDesiredState) {
                    R.string.show_button
                } else {
                    R.string.hide_button
                },
                R.string.cancel
            )
                .setData(bundleOf("all_agents_desired_status" to allAgentsDesiredState))
                .build()
                .toBundle()
            // Showing the dialog in the child fragment manager is what routes its result to the
            // listener registered on childFragmentManager. The request key also serves as the tag.
            dialog.show(fragment.childFragmentManager, REQ_TOGGLE_ALL_AGENTS)
        }

        /**
         * Each key has to match between the code that shows a dialog and the listener registered
         * in onCreate.
         */
        private const val REQ_TOGGLE_ALL_AGENTS = "toggle_all_agents"
        private const val REQ_CONFIRM_ACTION = "req_confirm_action"

        /**
         * Unlike the instance wrapper, this takes the fragment explicitly, so it reads the
         * fragment's private view model and injected members.
         */
        @JvmStatic
        fun handleAction(fragment: QueueManagementFragment, action: Action) {
            when (action) {
                is Action.Call ->
                    fragment.keypadVm.makeCall(CallRequest(action.number, action.name, false))
                is Action.EditAndCall -> {
                    fragment.navigator.openInDialer(action.number)
                }
                is Action.Copy ->
                    fragment.viewModel.clipboardManager
                        ?.setPrimaryClip(ClipData.newPlainText(null, action.number))
                is Action.Voicemail -> {
                    fragment.desktop.openVoicemail(action.number)
                }
                is Action.AddToPhonebook -> {
                    fragment.findNavController().navigateSafe(AddToPhonebookDirections(action.number), null)
                }
                is Action.DialMobile ->
                    fragment.navigator.openInDialer(action.number)
                is Action.Email -> {
                    // Nothing happens when the fragment is detached and has no context.
                    fragment.context?.sendEmail(action.email)
                }
                is Action.Block -> fragment.viewModel.blockNumber.accept(action.number)
                else -> Unit
            }
        }
    }
}
