/*
 * Shows a team presence screen: it inflates a layout holding a team list, a BLF list and a search
 * bar with a group filter spinner, then connects adapters to those views. Events from the search
 * view, the adapters, the keypad and PresenceViewModel go to PresenceConsumer and
 * PresenceStateHandler instances, each told apart by an index. A long press on a member builds a
 * context menu whose entries push that TeamMember into one of six PublishSubjects, and onStart
 * subscribes five of them. The lifecycle fixes the order: onCreateView sets binding, onViewCreated
 * builds the adapters, onStart subscribes to both, and onDestroyView clears binding.
 */
package com.telvafen.syronor.presence

import app.reactive.completable.MappedCompletable
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.HiltFragmentBase
import app.voicemail.ContactNameUpdater
import app.blf.BlfAdapter
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.SearchLayoutView
import dagger.hilt.android.AndroidEntryPoint
import app.rx2.ContentInfoCompatHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import app.desktop.LogLevel
import app.profiles.ProfileMenuClickListener
import presence.AddFavoriteAction
import app.presence.CallMobile
import presence.EmailAction
import app.presence.MemberListAdapter
import app.presence.PresenceAdapter
import app.presence.PresenceConsumer
import presence.PresenceFragmentArgs
import app.presence.PresenceFunctions
import presence.PresenceMenuAction
import app.presence.PresenceResultHandler as PresenceStateHandler
import app.presence.PresenceViewModel
import presence.RemoveFavoriteAction
import app.presence.SendSms
import app.presence.TeamMember
import presence.VoicemailAction
import app.queues.adapter.AdapterHost
import app.queues.adapter.SmsLifecycleObserver
import io.reactivex.rxjava3.subjects.PublishSubject
import app.shared.formatErrorMessage
import app.shared.handleError
import app.shared.subscribeHandled
import app.shared.subscribeWithDefaults
import app.forwarding.SpinnerSelectionListener

@AndroidEntryPoint
class PresenceFragment : HiltFragmentBase(1), AdapterHost {
    /**
     * Holds the inflated views only between onCreateView and onDestroyView and is null outside
     * that span, so any binding!! use outside it throws.
     */
    var binding: ContactNameUpdater? = null
    @Inject lateinit var softKeyboardHelper: SoftKeyboardHelper
    @Inject lateinit var phoneController: IMyPhoneController
    @Inject lateinit var schedulers: SchedulerProvider
    @Inject lateinit var asserts: Asserts
    @Inject lateinit var keypadVm: KeypadVm

    /**
     * Read from the navigation arguments in onCreate; onStart uses it to choose which keypad
     * stream to merge.
     */
    private var keypadMode = false
    lateinit var adapter: PresenceAdapter
    lateinit var blfAdapter: BlfAdapter
    /**
     * Gates the SMS entry in the context menu: a member with a mobile number gets it only while
     * this is true.
     */
    private var searchEnabled: Boolean = false
    /**
     * Starts with an empty item list in onViewCreated and backs the search bar's filter spinner.
     */
    internal lateinit var groupsAdapter: MemberListAdapter

    private val viewModel: PresenceViewModel by viewModels()

    /**
     * These subjects emit only to subscribers present at the time of the click, so a menu click is
     * lost unless onStart has already subscribed.
     */
    private val callClicks = PublishSubject.create<TeamMember>()
    private val smsClicks = PublishSubject.create<TeamMember>()
    private val toggleClicks = PublishSubject.create<TeamMember>()
    private val renameClicks = PublishSubject.create<TeamMember>()
    private val editClicks = PublishSubject.create<TeamMember>()
    private val deleteClicks = PublishSubject.create<TeamMember>()

    /**
     * Created when the fragment is constructed, with this fragment passed in, and attached to the
     * spinner in onViewCreated.
     */
    private val groupSelectionListener = SpinnerSelectionListener(1, this)

    /** The screen's view model, as the row and menu consumers reach it. */
    fun presenceViewModel(): PresenceViewModel = viewModel

    /** The launcher that places this screen's calls and takes the user back to the dialer. */
    fun callRouter(): com.telvafen.syronor.DesktopFragmented = requireActivity() as com.telvafen.syronor.DesktopFragmented

    /** The same view model, as the group spinner's listener reads it. */
    val model: PresenceViewModel get() = viewModel

    /** Whether SMS entries are offered; set from the view model's search state. */
    var searchEnabledState: Boolean
        get() = searchEnabled
        set(value) { searchEnabled = value }

    /**
     * SMS menu clicks reach the host only through this mapped stream, because onStart does not
     * subscribe smsClicks itself.
     */
    override val observeSmsClicks: Observable<Any>
        get() = smsClicks.map(PresenceFunctions.SMS_PARAMS_MAPPER)

    /**
     * Looked up again on each read, so it needs the fragment to be attached to a navigation host
     * at the time of the call.
     */
    override val navController: NavController
        get() = findNavController()

    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Logs the failure under the "create SMS failed" message only when the logger level is at or
     * below Error, then passes the error to handleError in every case.
     */
    override fun onError(e: Throwable) {
        val log = logger
        if (log.level <= LogLevel.Error) {
            log.writer.write(LogLevel.Error, logTag, formatErrorMessage(e, "create SMS failed", false))
        }
        handleError(this, e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        keypadMode = PresenceFragmentArgs.fromBundle(requireArguments()).keypadMode

        // Built with both this fragment and the view model; nothing keeps the returned instance.
        SmsLifecycleObserver(this, viewModel)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Requires every view that registers for this menu to carry its TeamMember as the tag; any
        // other tag makes this cast throw.
        val teamMember = v.tag as TeamMember
        // Actions are collected in a fixed order: voicemail, call mobile, SMS, email, then one
        // favorite toggle. For example, a member with mobile "123", dialPrefix "9", an empty email
        // and no voicemail, who is not excluded, not a favorite and has an empty externalId, while
        // search is enabled, gets CallMobile("9123"), SendSms("123") and AddFavoriteAction.
        val actions = ArrayList<PresenceMenuAction>()
        if (teamMember.hasVoicemail) {
            actions.add(VoicemailAction)
        }
        val mobile = teamMember.mobile
        if (mobile.length > 0) {
            actions.add(CallMobile(teamMember.dialPrefix + mobile))
        }
        if (mobile.length > 0 && searchEnabled) {
            actions.add(SendSms(mobile))
        }
        if (teamMember.email.length > 0) {
            actions.add(EmailAction)
        }
        // The favorite entry appears only for members that are not excluded and have an empty
        // externalId, and it offers the opposite of the current state.
        if (!teamMember.isExcluded && teamMember.externalId.length == 0) {
            if (teamMember.isFavorite) {
                actions.add(RemoveFavoriteAction)
            } else {
                actions.add(AddFavoriteAction)
            }
        }
        // Each action type maps to exactly one subject: call to callClicks, SMS to smsClicks,
        // voicemail to toggleClicks, email to renameClicks, add favorite to editClicks and remove
        // favorite to deleteClicks.
        for (action in actions) when (action) {
            is CallMobile -> addMenuItem(
                menu = menu,
                title = "${getString(R.string.callmenu_call)} ${action.number}",
                teamMember = teamMember,
                clicks = callClicks
            )
            is SendSms -> addMenuItem(
                menu = menu,
                title = "${getString(R.string.sms)} ${action.number}",
                teamMember = teamMember,
                clicks = smsClicks
            )
            VoicemailAction -> addMenuItem(
                menu = menu,
                title = getString(R.string.dlg_toggle_voicemail),
                teamMember = teamMember,
                clicks = toggleClicks
            )
            EmailAction -> addMenuItem(
                menu = menu,
                title = getString(R.string.contact_send_email),
                teamMember = teamMember,
                clicks = renameClicks
            )
            AddFavoriteAction -> addMenuItem(
                menu = menu,
                title = getString(R.string.presence_add_favorite),
                teamMember = teamMember,
                clicks = editClicks
            )
            RemoveFavoriteAction -> addMenuItem(
                menu = menu,
                title = getString(R.string.presence_remove_favorite),
                teamMember = teamMember,
                clicks = deleteClicks
            )
        }
    }

    /**
     * Adds a titled item whose click listener carries the member and the target subject, so the
     * click is delivered through that subject.
     */
    private fun addMenuItem(
        menu: ContextMenu,
        title: String,
        teamMember: TeamMember,
        clicks: PublishSubject<TeamMember>
    ) {
        menu.add(title).setOnMenuItemClickListener(
            ProfileMenuClickListener(
                clicks,
                2,
                teamMember
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is checked in turn, and missingId always holds the id of the child
        // currently being checked, so the exception below names the first one that is absent.
        val view = inflater.inflate(2131558520, container, false)
        // id of the child view that is checked next, reported when it is missing
        var missingId = 2131361958
        val blfList = ViewBindings.findChildViewById<RecyclerView>(view, 2131361958)
        if (blfList != null) {
            missingId = 2131362440
            val searchLayout = ViewBindings.findChildViewById<SearchLayoutView>(view, 2131362440)
            if (searchLayout != null) {
                // The inflated root must be a LinearLayout; any other root type makes this cast
                // throw.
                val root = view as LinearLayout
                missingId = 2131362752
                val teamList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362752)
                if (teamList != null) {
                    binding = ContactNameUpdater(root, blfList, searchLayout, teamList, 13)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the three child lookups returns null.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed views be collected; the fragment itself may
        // outlive them.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Relies on binding from onCreateView and on adapter and blfAdapter from onViewCreated,
        // both of which run before onStart in the fragment lifecycle.
        compositeDisposable.addAll(

            (binding!!.searchLayout as SearchLayoutView).searchView.observeQueryText()
                .subscribe(PresenceConsumer(this, 9)),

            (binding!!.searchLayout as SearchLayoutView).searchView.observeQuerySubmit()
                .subscribe(PresenceConsumer(this, 11)),

            viewModel.smsHelper.updates
                .subscribe(PresenceConsumer(this, 12)),

            subscribeHandled(
                MappedCompletable(viewModel.combinedState, ContentInfoCompatHolder(8, this), 1),
                PresenceStateHandler(this, 0),
                O7.b_2.i
            ),

            subscribeWithDefaults(
                viewModel.groupsFlow,
                PresenceStateHandler(this, 1),
                PresenceStateHandler(this, 2),
                2
            ),

            adapter.contextMenuBinds
                .subscribe(PresenceConsumer(this, 13)),

            adapter.itemClicks
                .subscribe(PresenceConsumer(this, 14)),

            toggleClicks
                .doOnNext(PresenceConsumer(this, 0))
                .subscribe(),

            callClicks
                .subscribe(PresenceConsumer(this, 1)),

            adapter.viewClicks
                .subscribe(PresenceConsumer(this, 2)),

            blfAdapter.itemClicks
                .subscribe(PresenceConsumer(this, 3)),

            viewModel.memberChatResults
                .subscribe(PresenceConsumer(this, 4)),

            editClicks
                .subscribe(PresenceConsumer(this, 5)),

            deleteClicks
                .subscribe(PresenceConsumer(this, 6)),

            viewModel.favoriteChangeResults
                .subscribe(PresenceConsumer(this, 7)),

            renameClicks
                .subscribe(PresenceConsumer(this, 8))

        )

        // In keypad mode the keypad's events are used; otherwise its raw input is used.
        val keypadEvents = if (keypadMode) {
            keypadVm.observeEvents()
        } else {
            keypadVm.observeInput()
        }
        // Both sources feed one consumer. LATEST keeps only the newest keypad item while the
        // downstream is busy, and the BLF state is passed through RINGING_FILTER first.
        compositeDisposable.add(
            Flowable.merge(
                keypadEvents.toFlowable(BackpressureStrategy.LATEST),
                viewModel.blfState.map(PresenceFunctions.RINGING_FILTER)
            ).subscribe(PresenceConsumer(this, 10))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built on each view creation, so one that survived an older view is
        // never reused.
        adapter = PresenceAdapter(schedulers, asserts).apply {
            initialize()
        }
        (binding!!.teamList as RecyclerView).adapter = adapter
        (binding!!.teamList as RecyclerView).itemAnimator = null

        blfAdapter = BlfAdapter(schedulers, asserts).apply {
            initialize()
        }
        (binding!!.blfList as RecyclerView).adapter = blfAdapter

        (binding!!.blfList as RecyclerView).itemAnimator = null

        val context = requireContext()
        // The layout inflater is taken from the current context, and the item list starts empty.
        groupsAdapter = MemberListAdapter().apply {
            inflater = LayoutInflater.from(context)
            items = emptyList()
        }

        (binding!!.searchLayout as SearchLayoutView).searchFilter.adapter = groupsAdapter
        (binding!!.searchLayout as SearchLayoutView).searchFilter.onItemSelectedListener = groupSelectionListener
    }

}
