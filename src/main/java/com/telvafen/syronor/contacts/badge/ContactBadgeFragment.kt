/*
 * Shows a contact badge screen. It inflates the image_message layout, keeps its title, subtitle,
 * footer and list views, and in onStart wires adapter clicks, relays, FAB clicks, keypad input and
 * data sources to handlers, adding every subscription to disposables. Most streams draw on
 * lifecycleSubject, a shared contact-state stream, so actions reach BadgeActionHandler together
 * with the current contact. The code depends on fragment lifecycle order: onCreateView sets
 * binding, onViewCreated builds the adapter, and onStart subscribes to both. Contact-changed
 * results from the add-contact form arrive through a fragment result listener registered in
 * onCreate.
 */
package com.telvafen.syronor.contacts.badge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.HiltFragmentBase
import app.contactbadge.BadgeActionHandler
import app.contactbadge.BadgeDataBinder
import app.contactbadge.BadgeVisibilityFunction
import app.contactbadge.ContactBadgeAdapter
import app.contactbadge.ContactBadgeMapper
import app.contactbadge.ContactBadgeServices
import app.contactbadge.ContactBadgeViewModel
import app.databinding.ImageMessageBinding
import app.desktop.LogLevel
import app.dialog.ClipboardCopier as ClipboardService
import app.fragments.ContactChangedResultListener
import app.observables.SourceObservable
import app.operators.MappingObservable
import app.queues.adapter.AdapterHost
import app.queues.adapter.SmsLifecycleObserver
import subjects.EventRelay
import app.shared.ClickObservables
import app.shared.ErrorHandler
import app.shared.combineWithLatest
import app.shared.formatErrorMessage
import app.sources.FragmentSources
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The AdapterHost members are supplied by the lifecycleOwner, navController and observeSmsClicks
 * overrides below.
 */
class ContactBadgeFragment : HiltFragmentBase(17), AdapterHost {
    /**
     * Non-null only between onCreateView and onDestroyView. The label getters, onViewCreated and
     * onStart all dereference it with !!, so they throw NullPointerException outside that window.
     */
    var binding: ImageMessageBinding? = null

    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var footerView: TextView
    lateinit var list: RecyclerView
    /**
     * Set in onViewCreated. Reading it earlier, for example through getContactClicks, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ContactBadgeAdapter

    @Inject lateinit var presenter: ContactBadgeServices
    @Inject lateinit var pictureService: IPictureService
    @Inject lateinit var clipboardService: ClipboardService
    @Inject lateinit var keypadVm: KeypadVm

    @Inject
    lateinit var asserts: Asserts

    /** Asks this activity's user for the call permissions before a call is placed (HiltFragmentBase sets it). */
    @Inject
    lateinit var callClicks: app.desktop2.PermissionLauncher

    val viewModel: ContactBadgeViewModel by viewModels()

    /**
     * Let code push events into the onStart streams: added merges with adapter copies, removed
     * with copyExtensions, selected with copyEmails, and changed stands alone.
     */
    val contactAddedRelay = EventRelay<Any>()
    val contactRemovedRelay = EventRelay<Any>()
    val contactChangedRelay = EventRelay<Any>()
    val contactSelectedRelay = EventRelay<Any>()

    /**
     * The fragment itself is the owner, not viewLifecycleOwner, so observers tied to it outlive a
     * destroyed view.
     */
    override val lifecycleOwner: LifecycleOwner get() = this

    // Shared by all subscriptions made in onStart; each, not only the first, gets the current contact state
    @Suppress("UNCHECKED_CAST")
    private val lifecycleSubject = SourceObservable(6, FragmentSources(19, this)).replay(1).refCount() as Observable<app.contactbadge.ContactItemState>

    /**
     * Evaluated on every read, so it looks up the NavController at call time.
     */
    override val navController get() = findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmsLifecycleObserver(this, viewModel)
        // A form's result still pending here came from a form another screen opened, not this one
        parentFragmentManager.clearFragmentResult("AddContact_ContactChanged")
        // Clearing must come first, because a stored result is handed to a newly registered
        // listener once the fragment starts. Delivery waits until this fragment is at least
        // started.
        parentFragmentManager.setFragmentResultListener("AddContact_ContactChanged", this, ContactChangedResultListener(11, this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.image_message, container, false).also {
            this.binding = ImageMessageBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves the fragment holding no reference to the destroyed view hierarchy.
        this.binding = null
    }

    override fun onStart() {
        super.onStart()
        // refCount makes every subscriber here share one upstream subscription. The first
        // subscriber connects it, and the upstream is dropped when the last one is disposed.
        val lifecycleSubscription = lifecycleSubject.subscribe(BadgeDataBinder(this))
        val addClickSubscription = adapter.clicks
                .subscribe(BadgeActionHandler(this, 2))
        // Both add and copy events go to handler 3 together with the contact state.
        val copySubscription = Observable.merge(contactAddedRelay, adapter.copies)
                .combineWithLatest(lifecycleSubject)
                .subscribe(BadgeActionHandler(this, 3))
        val editSubscription = contactChangedRelay
                .combineWithLatest(lifecycleSubject)
                .subscribe(BadgeActionHandler(this, 4))
        // Remove and extension-copy events pass through BadgeVisibilityFunction 1 inside a
        // MappingObservable before reaching handler 5.
        val deleteSubscription = MappingObservable(Observable.merge(contactRemovedRelay, adapter.copyExtensions),
                BadgeVisibilityFunction(this, 1), 2)
                .subscribe(BadgeActionHandler(this, 5))
        val copyNumberSubscription = Observable.merge(contactSelectedRelay, adapter.copyEmails)
                .subscribe(BadgeActionHandler(this, 6))
        // combineLatest emits only after all three sources have emitted once, and then on any
        // change. The subscriber has no consumer, so BadgeVisibilityFunction 2, acting as the
        // combiner, does the work.
        val makeCallSubscription = Observable.combineLatest(lifecycleSubject,
                presenter.chatService.observeChats(), viewModel.contactData.contactUpdates,
                BadgeVisibilityFunction(this, 2))
                .subscribe()
        // distinctUntilChanged reruns the combiner only when the mapped contacts actually change,
        // or when the state emits.
        val mergeContactsSubscription = Observable.combineLatest(lifecycleSubject,
                presenter.contactRepository.contactsSource.map(ContactBadgeMapper.contactsMapper).distinctUntilChanged(),
                BadgeVisibilityFunction(this, 3))
                .subscribe()
        // Both FABs feed the same call handler, code 0. This relies on binding, which onCreateView
        // set earlier in the lifecycle.
        val callSubscription = Observable.merge(ClickObservables.clicks(binding!!.fab1), ClickObservables.clicks(binding!!.fab2))
                .combineWithLatest(lifecycleSubject)
                .subscribe(BadgeActionHandler(this, 0))
        // Keypad input reaches handler 1 without any contact state.
        val textSubscription = keypadVm.observeInput()
                .subscribe(BadgeActionHandler(this, 1))

        val subscriptions = arrayOf(
            lifecycleSubscription,
            addClickSubscription,
            copySubscription,
            editSubscription,
            deleteSubscription,
            copyNumberSubscription,
            makeCallSubscription,
            mergeContactsSubscription,
            callSubscription,
            textSubscription)
        // All ten subscriptions go into disposables. Each onStart call subscribes again and adds a
        // fresh set.
        disposables.addAll(*subscriptions)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let {
            titleView = it.title
            subtitleView = it.subtitle
            footerView = it.footer
            list = it.list
        }

        // A new adapter is created with each view, so the adapter streams that onStart reads
        // belong to the current view's adapter.
        adapter = ContactBadgeAdapter(clipboardService)
        list.adapter = adapter
    }

    /**
     * Writes the error only when the logger's minimum level admits Error, but always passes it on
     * to ErrorHandler.
     */
    override fun onError(e: Throwable) {
        val log = logger
        if (log.minLevel <= LogLevel.Error) {
            log.writer.write(LogLevel.Error, logTag, formatErrorMessage(e, "create SMS failed", false))
        }
        ErrorHandler.handleError(this, e)
    }

    override val observeSmsClicks: Observable<Any> get() = getContactClicks()

    /**
     * Builds a new chain on each call. Each chat event is paired with the contact state and mapped
     * through nameMapper.
     */
    fun getContactClicks(): Observable<Any> {
        return adapter.chatEvent
                .combineWithLatest(lifecycleSubject)
                .map(ContactBadgeMapper.nameMapper)
    }

    /**
     * The contact shown (the shared contact state); the chat button pairs the conversation it has
     * just opened with it (BadgeVisibilityFunction).
     */
    val contactState get() = lifecycleSubject

    /** The launcher activity this badge is shown in (the badge's actions dial through it). */
    fun requireDesktop() = desktopActivity()

    /** The contact's name at the top of the badge. */
    val nameLabel get() = binding!!.title

    /** The company (or title and department) under the name; hidden when empty. */
    val companyLabel get() = binding!!.subtitle

    /** What kind of contact this is (the badge state's titleResId), at the foot of the badge. */
    val typeLabel get() = binding!!.footer
}
