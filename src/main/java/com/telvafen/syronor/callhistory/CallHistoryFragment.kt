/*
 * Shows the call history list and turns row taps, context-menu picks, view-model output and
 * fragment results into Action values that pass through one shared subject before being carried
 * out. onCreate reads the target-picker flag and registers result listeners that feed the
 * confirmation and refresh subjects. onCreateView builds the binding, and onViewCreated wires the
 * call-type spinner and the adapter. onStart subscribes every stream into disposables and then
 * triggers a load. Context menus take two steps: an adapter.menuRequests emission stores
 * menuActions, and onCreateContextMenu later turns that stored list into menu items.
 */
package com.telvafen.syronor.callhistory

import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.HiltFragmentBase as BaseFragment
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.widget.SearchLayoutView
import com.telvafen.widget.util.SpinnerArrayAdapter
import app.desktop.LogLevel
import dagger.hilt.android.AndroidEntryPoint
import dialing.CallRequest
import events.CounterUpdate
import app.callhistory.AddContactActionArgs as AddToPhonebookDirections
import app.callhistory.CallHistoryType as CallFilter
import app.callhistory.CallHistoryFragmentArgs
import history.CallHistoryViewModel
import app.callhistory.QualityReportDialogActionArgs as ShowQualityReportDirections
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import javax.inject.Inject
import layouts.CallsFragmentBinding
import app.notifications.NotificationCoordinator as CallNotificationManager
import rx.mapNotNull
import sms.SmsController
import sms.SmsHost
import app.dispatch4.ErrorDialogs.addMenuItem
import helpers.FragmentMarkers.logErrors
import app.dispatch4.ErrorDialogs.navigateSafe
import util.sendEmail
import app.shared.formatErrorMessage as formatThrowable
import app.shared.ListScrollUpdates
import app.ui.showError

/**
 * Implements SmsHost so the SmsController created in onCreate can read SMS requests, navigation
 * and lifecycle from this screen, and can report failures back through onCreateSmsFailed.
 */
@AndroidEntryPoint
class CallHistoryFragment : BaseFragment(10), SmsHost {

    /**
     * Besides binding rows, the adapter is the source of the click streams (actionClicks,
     * chatClicks, reportClicks, longClicks, menuRequests) that onStart subscribes to.
     */
    @Inject
    lateinit var adapter: CallHistoryAdapter

    @Inject
    lateinit var notificationManager: CallNotificationManager

    @Inject
    lateinit var profileRegistry: ProfileRegistry

    @Inject
    lateinit var navigator: DesktopFragmented

    /** The launcher this screen runs in (the injected [navigator]), as the row actions read it. */
    val desktop: DesktopFragmented get() = navigator

    @Inject
    lateinit var keypadVm: KeypadVm

    /** The theme, which the injector (HiltFragmentBase) sets for this screen. */
    @Inject
    lateinit var displayModule: app.settings.ThemeManager

    private var _binding: CallsFragmentBinding? = null

    /**
     * Non-null view of _binding, which is set in onCreateView and cleared in onDestroyView, so
     * reading it outside that window throws a NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * Read once from the navigation arguments in onCreate, and used in onStart to choose between
     * keypadVm.targetSelection and ofSelection.
     */
    private var isTargetPicker: Boolean = false

    private val vm: CallHistoryViewModel by viewModels()

    /**
     * Results of the confirm-action request, delivered by the child result listener and handed to
     * vm.confirm in onStart.
     */
    private val confirmations = PublishSubject.create<Bundle>()
    /**
     * Emits when a contact changes and after a purge, and is merged into the refresh stream so
     * either case reloads the list.
     */
    private val refreshRequests = PublishSubject.create<Unit>()

    // entries offered by the next context menu
    private var menuActions: List<Action> = emptyList()

    /**
     * Hub for row action taps, report taps, view-model actions and context-menu picks;
     * handleAction, the chat stream and smsRequests all read from it.
     */
    private val actionRequests = PublishSubject.create<Action>()

    /** The same stream, under the name the confirm-action step (BranchingLambda) emits into. */
    val actionsSubject: PublishSubject<Action> get() = actionRequests

    override val navController: NavController
        get() = findNavController()

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * The message is formatted and written only when the logger's minimum level admits Error, but
     * the error is shown to the user in every case.
     */
    override fun onCreateSmsFailed(e: Throwable) {
        val logger = logger
        val severity = LogLevel.Error
        if (logger.minLevel <= severity) {
            logger.output.write(severity, logTag, formatThrowable(e, "create SMS failed", false))
        }
        showError(this, e)
    }

    /**
     * Narrows the shared action stream to the params of Sms actions and drops every other kind.
     */
    override fun smsRequests(): Observable<*> {
        return actionRequests.mapNotNull { (it as? Action.Sms)?.params }
    }

    /**
     * Chat and Sms are no-ops here because smsRequests and the chat stream in onStart pick those
     * actions up from the same subject.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.Call -> keypadVm.call(CallRequest(action.number, action.name, false))
            is Action.EditAndCall -> navigator.dial(action.number)
            is Action.Copy -> {
                val number = action.number
                // The clipboard is reached through the context, so when the fragment is detached
                // and context is null the copy is silently skipped.
                val manager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }
                manager?.setPrimaryClip(ClipData.newPlainText(null, number))
            }
            is Action.Voicemail -> desktop.openVoicemail(action.number)
            is Action.AddToPhonebook -> {
                val number = action.number
                val navController = findNavController()
                val directions = AddToPhonebookDirections()
                // The add-contact destination takes a non-null number, so a missing number throws
                // before any navigation happens.
                if (number == null) {
                    throw IllegalArgumentException("Argument \"number\" is marked as non-null but was passed a null value.")
                }
                directions.values["number"] = number
                navigateSafe(navController, directions, null)
            }
            is Action.DialMobile -> navigator.dial(action.number)
            // chats and SMS are handled by their own streams
            is Action.Chat, is Action.Sms -> Unit
            is Action.Email -> context?.let { sendEmail(it, action.email) }
            is Action.ShowQualityReport -> {
                val summary = action.summary
                val score = action.score
                navigateSafe(findNavController(), ShowQualityReportDirections(summary, score), null)
            }
            is Action.FetchQualityReport -> vm.fetchQualityReport.onNext(action.id)
            is Action.Delete -> vm.deleteCall.onNext(action.id)
            is Action.Block -> vm.blockNumber.onNext(action.number)
        }
    }

    /**
     * Does nothing when the list has no layout manager yet.
     */
    fun scrollToTop() {
        binding.list.layoutManager?.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This flag must be set before onStart, which uses it to pick the selection stream.
        isTargetPicker = CallHistoryFragmentArgs.fromBundle(requireArguments()).actionTargetPicker
        // The controller is created for its effects and is not kept in a field here.
        SmsController(this, vm)
        // These listeners are on childFragmentManager, so only results set there under these keys
        // arrive, and registering with this fragment as owner ties them to its lifecycle.
        childFragmentManager.setFragmentResultListener(reqConfirmAction, this) { _, result ->
            confirmations.onNext(result)
        }
        childFragmentManager.setFragmentResultListener(reqConfirmPurge, this) { _, result ->
            vm.purge(result)
        }
        // Contact changes are reported through the parent manager, and each one forces a list
        // refresh.
        parentFragmentManager.setFragmentResultListener("AddContact_ContactChanged", this) { _, _ ->
            refreshRequests.onNext(Unit)
        }
    }

    /**
     * Builds one item per entry of menuActions, the list stored by the last menuRequests emission,
     * so an empty list gives an empty menu. DialMobile and Sms titles append the number after a
     * space.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        for (action in menuActions) {
            val menuTitle = when (action) {
                is Action.Call -> getString(R.string.calls_action_call)
                is Action.EditAndCall -> getString(R.string.menu_edit_and_call)
                is Action.Copy -> getString(R.string.calls_action_copy)
                is Action.Voicemail -> getString(R.string.calls_action_voicemail)
                is Action.DialMobile -> "${getString(R.string.calls_action_call_mobile)} ${action.number}"
                is Action.Chat -> getString(R.string.ctx_action_chat)
                is Action.Sms -> "${getString(R.string.ctx_action_sms)} ${action.params.phoneNumber}"
                is Action.Email -> getString(R.string.ctx_action_email)
                is Action.AddToPhonebook -> getString(R.string.contact_add)
                is Action.ShowQualityReport, is Action.FetchQualityReport -> getString(R.string.call_quality)
                is Action.Delete -> getString(R.string.cp_hm_call_items_delete)
                is Action.Block -> getString(R.string.black_list_tabs)
            }
            // Picking an item pushes the same action into the shared stream, so it runs through
            // handleAction just like a row tap.
            addMenuItem(menu, menuTitle) { actionRequests.onNext(action) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child view is looked up in turn, and missingId tracks the one being
        // checked, so the thrown message names the first view that is missing.
        val view = inflater.inflate(2131558504, container, false)
        var missingId = 2131362053
        val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362053)
        if (list != null) {
            missingId = 2131362435
            val search = ViewBindings.findChildViewById<SearchLayoutView>(view, 2131362435)
            if (search != null) {
                // The root itself is the SwipeRefreshLayout and is passed twice to the binding.
                val layout = view as SwipeRefreshLayout
                missingId = 2131362462
                val emptyList = ViewBindings.findChildViewById<TextView>(view, 2131362462)
                if (emptyList != null) {
                    _binding = CallsFragmentBinding(layout, list, search, layout, emptyList)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The adapter is detached first so the list drops its hold on the injected adapter, which
        // outlives the view.
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Every subscription made here is added to disposables, and the method ends by scrolling to
     * the top and requesting a load.
     */
    override fun onStart() {
        super.onStart()

        notificationManager.missedCalls.cancel()
        val notifications = notificationManager
        val profile = profileRegistry.current()
        val missedCalls = notifications.missedCalls
        missedCalls.cancel()
        missedCalls.manager.cancel(3)
        // The counter update is published only when a current profile exists.
        profile?.publish(CounterUpdate(-1, 1))

        val textInput = binding.search.searchView.textInput
        // Puts the last filter back into the search box, and a null filter becomes empty text.
        val filter = vm.filter.value as String?
        textInput.setText(filter ?: "")

        //
        // DATA STREAM
        //
        val dataUpdates = vm.dataStream
            // pages come on the loader's threads; the rows and the search layout are set on the main thread
            .observeOn(app.rx.RxSchedulers.main)
            // the search layout shows the page's view mode: its empty or no-results message
            .doOnNext { binding.search.setViewMode(it.data.viewMode) }
            .concatMapCompletable { data -> adapter.update(data) }
            .subscribeBy(onError = logErrors(this, "viewModel.dataStream"))

        // Each scroll-state change is passed to the view model, and any emission it returns
        // scrolls the list back to the top.
        val scrollUpdates = ListScrollUpdates.onScrollStateChanges(binding.list)
            .concatMap { vm.scrollState(it) }
            .subscribe { scrollToTop() }

        // RxBinding's textChanges emits the current text on subscribe, so the restored filter is
        // pushed back to the view model once before any typing.
        val filterUpdates = binding.search.searchView.textInput.textChanges()
            .subscribe { vm.filter.onNext(it.toString()) }

        //
        // REFRESH LIST
        //
        val refreshes = Observable.merge(
            binding.emptyList.clicks(),
            binding.layoutMain.refreshes(),
            vm.loader.changes,
            refreshRequests
        ).subscribe { vm.refresh() }

        // Row action taps go into the shared stream rather than straight to handleAction, so the
        // chat and SMS readers see them too.
        val actionClicks = adapter.actionClicks.subscribe { actionRequests.onNext(it) }

        // Chat actions from the shared stream and direct chat taps are opened one at a time,
        // because concatMap waits for each openChat to finish before starting the next.
        val chats = Observable.merge(actionRequests.mapNotNull { it as? Action.Chat }, adapter.chatClicks)
            .concatMap { vm.openChat(it) }
            .subscribe()

        val handledActions = actionRequests.subscribe { handleAction(it) }

        val reportClicks = adapter.reportClicks.subscribe { actionRequests.onNext(it) }

        val vmActions = vm.actions.subscribe { actionRequests.onNext(it) }

        // A long press opens the context menu for the pressed row view.
        val longClicks = adapter.longClicks.subscribe { it.showContextMenu() }

        // withLatestFrom drops menu requests made before the data stream has emitted once, so an
        // early long press can open a menu built from the previous list.
        val menuRequests = adapter.menuRequests
            .withLatestFrom(vm.dataStream)
            .subscribe { (actions, _) -> menuActions = actions }

        // Clearing the text also emits through textChanges, which resets the view model's filter.
        val searchCleared = binding.search.deleteButton.clicks()
            .doOnNext { textInput.setText("") }
            .subscribe()

        // flatMapCompletable lets confirmations run concurrently, unlike the concatMap used for
        // chats.
        val confirmed = confirmations.flatMapCompletable { vm.confirm(it) }.subscribe()

        // Quality reports from the view model skip the shared stream and go straight to
        // handleAction.
        val reports = vm.qualityReports.subscribe { handleAction(it) }

        val purged = vm.purged.subscribe { refreshRequests.onNext(Unit) }

        val failures = vm.errors.subscribe { showError(this, it) }

        disposables.addAll(
            dataUpdates, scrollUpdates, filterUpdates, refreshes, actionClicks, chats, handledActions,
            reportClicks, vmActions, longClicks, menuRequests, searchCleared, confirmed, reports, purged,
            failures
        )
        // A row's menu button (the adapter hands each one over as it binds) opens this screen's context menu.
        disposables.add(adapter.swipeTouchRelay.subscribe { registerForContextMenu(it as View) })
        // A status picked in a row's status menu (MultiListener) is saved for that queue call.
        disposables.add(adapter.statusChanges.subscribe { vm.saveStatus(it) })

        val list = binding.list
        val layoutChanges = Observable.defer(io.reactivex.rxjava3.functions.Supplier { Observable.fromCallable { list.layoutManager ?: Unit } }).map { Unit }
        // layoutChanges emits exactly once per start, so every emission of vm.items scrolls the
        // list to the top.
        disposables.add(Observables.combineLatest(vm.items, layoutChanges).subscribe { scrollToTop() })

        //
        // TARGET PICKER LOGIC
        //
        val selections = if (isTargetPicker) {
            // In picker mode selections come from targetSelection, otherwise from ofSelection, and
            // either way each one is passed to vm.select.
            keypadVm.targetSelection()
        } else {
            keypadVm.ofSelection()
        }
        disposables.add(selections.subscribe { vm.select(it) })

        scrollToTop()
        // The load is requested after every subscription above is in place, so its result reaches
        // them.
        vm.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Spinner positions map to Any, Missed and Abandoned in that order, and both the closed
        // and the dropdown views show the enum name.
        val filters = listOf(CallFilter.Any, CallFilter.Missed, CallFilter.Abandoned)
        val format: (CallFilter) -> String = { it.name }
        val filterAdapter = SpinnerArrayAdapter(
            context,
            R.layout.custom_spinner,
            R.layout.spinner_dropdown_item,
            filters,
            format,
            format
        )
        binding.search.searchFilter.adapter = filterAdapter
        binding.search.searchFilter.visibility = View.VISIBLE
        binding.search.searchFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                vm.setCallFilter(filterAdapter.getItem(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
    }

    /**
     * Request keys under which confirm and purge results are set on this fragment's child fragment
     * manager.
     */
    private companion object {
        const val reqConfirmAction = "binding.reqConfirmAction"
        const val reqConfirmPurge = "binding.reqConfirmPurge"
    }
}
