/*
 * Shows the contact list screen and turns its events and context-menu choices into presenter
 * calls. In onStart, the view's streams and the subjects fed by menu entries are all subscribed
 * and routed to ContactListPresenter, and the presenter's streams push contacts, filters, titles
 * and selection back into the view. A long press stores contextMenuContact and then opens the
 * menu, and onCreateContextMenu builds the entries from that contact, the keypad-mode flag read
 * from the arguments and the capabilities last received. Binding exists only between onCreateView
 * and onDestroyView, so every stream that dereferences it must be read inside that window.
 */
package com.telvafen.syronor.contacts

import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.desktop.AppLog
import app.desktop.BaseLogFragment
import app.desktop.LogLevel
import app.tasks.CommitActionParams
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.keypad.KeypadVm
import app.contacts2.CallItem as ContactCallItem
import app.contacts2.ContactListPresenter
import contactlist.ContactMarkable
import app.contacts2.ContactActionMarker as ContactMetadata
import app.contacts2.SmsItem as ContactSmsItem
import app.contacts2.ContactSource2
import app.contacts2.ContactType2 as ContactType
import app.contacts2.ContactsFragmentArgs
import app.contacts2.DeleteAction
import app.contacts2.DialAction
import app.contacts2.EditAction
import app.contacts2.EmailAction
import contactlist.SelectionMode
import app.contacts2.SubMenuItem
import app.contacts2.VoicemailItem
import dagger.hilt.android.AndroidEntryPoint
import bindings.FForwardContactsBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import app.chat2.ActionLookup
import permissions.Permission
import app.queues.adapter.AdapterHost
import app.queues.adapter.SmsLifecycleObserver
import app.queues.adapter.SmsPresenter
import ui.addItem
import app.shared.formatErrorMessage as describeError
import app.shared.handleError

@AndroidEntryPoint
class ContactsFragment :
    BaseLogFragment(),
    AdapterHost {

    @Inject
    lateinit var contactsRepository: ActionLookup

    @Inject
    lateinit var smsRepository: SmsPresenter

    @Inject
    lateinit var keypadVm: KeypadVm

    /**
     * Stays true for the fragment's lifetime, so a later onAttach keeps the fields already set.
     */
    private var injected = false

    /** The hand-written component's injection (Hilt is not here): the fields above, once per instance. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // Each `as` cast throws ClassCastException if the component or a provider yields a
            // different type.
            val appComponent = (app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent).appComponent
            log = appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
            contactsRepository = appComponent.actionLookupProvider.get() as ActionLookup
            smsRepository = appComponent.smsPresenterProvider.get() as SmsPresenter
            keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every `binding!!` below throws outside
     * that span.
     */
    var binding: FForwardContactsBinding? = null

    /**
     * Both flags are written by the capabilities stream in onStart and read when a context menu is
     * built; until the first emission they are false, so no company-phonebook edit and no SMS
     * entries appear.
     */
    private var companyPhonebookAllowed = false
    private var showMobileOption = false

    private val viewModel by viewModels<ContactListPresenter>()

    /**
     * Written just before the menu is opened; onCreateContextMenu adds nothing of its own when it
     * or its value is null.
     */
    private var contextMenuContact: ContactMarkable? = null

    /**
     * Dual-action (keypad) mode: the context menu only offers
     * call entries for the contact's regular phones.
     */
    private var keypadMode = false

    /**
     * Merged with the view's onCallStream in onStart, so menu calls and list calls both reach
     * viewModel.call.
     */
    val callSubject = PublishSubject.create<CommitActionParams>()
    /**
     * Every item goes to onMenuAction; a VoicemailItem is also handled by a second subscription in
     * onStart.
     */
    val actionSubject = PublishSubject.create<Any>()
    /**
     * Fed by the DialAction menu entries; their number reaches messageStream.
     */
    val messageSubject = PublishSubject.create<DialAction>()

    /** A number to put into the search field (a menu's voicemail entry). */
    val searchSubject: PublishSubject<String> = PublishSubject.create()

    /** The screen's presenter, for the menu handlers outside this class. */
    @JvmName("presenter")
    fun getViewModel(): ContactListPresenter = viewModel
    /**
     * Fed by DeleteAction entries with their contact, and forwarded to viewModel.deleteContact.
     */
    private val deleteSubject = PublishSubject.create<ImmutableContact>()

    /** The numbers to message, as the SMS flow reads them (send parameters with no name). */
    override val observeSmsClicks: Observable<Any>
        get() = messageStream.map { com.telvafen.syronor.chats.sms.CreateSmsBinder.Params(it, "") }

    /**
     * Builds a new merge on each read and dereferences binding at that moment, so it must be read
     * while the view exists.
     */
    val messageStream: Observable<String>
        get() = Observable.merge(
            messageSubject.map {
                it.number
            },
            binding!!.view.onMessageStream.filter {
                // Only single-number requests count as an SMS; lists of two or more start a group
                // chat in onStart, and an empty list reaches neither.
                it.size == 1
            }.map {
                it.first()
            }
        )

    override val lifecycleOwner: LifecycleOwner
        get() = this

    private var searchText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmsLifecycleObserver(this, viewModel)
        val arguments = ContactsFragmentArgs.fromBundle(requireArguments())
        keypadMode = arguments.isDualAction
        // Keypad mode sets the presenter up with call history and starred entries included and
        // selection disabled; the other mode uses the shorter form with defaults.
        if (keypadMode) {
            viewModel.updateFilter(
                3,
                null,
                true,
                true,
                includeStar = true,
                useCallhistory = true,
                actionTitle = 2132017349,
                actionData = null,
                selectionMode = SelectionMode.Disabled
            )
        } else {
            viewModel.updateFilter(31, null, false, true)
        }
        val searchText = arguments.searchText
        // Blank text is ignored, so onViewCreated finds an empty string and leaves the input
        // alone.
        if (searchText.isNotBlank()) {
            this.searchText = arguments.searchText
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        // Without a contact the menu gets no entries from this method, not even conference or
        // transfer.
        val contact = contextMenuContact?.value ?: return

        // All titles come from the menu factory's context, so they follow its resources and
        // locale.
        val context = viewModel.menuFactory.context
        val items: List<ContactMetadata>
        if (keypadMode) {
            // Keypad mode offers only one call entry per regular phone, in order; the conference
            // and transfer entries are also skipped below.
            items = contact.regularPhones.asSequence().map { info ->
                ContactCallItem(
                    context.getString(2132017349, info.value),
                    CommitActionParams(info.value, contact.displayName, false)
                )
            }.toList()
        } else {
            val list = ArrayList<ContactMetadata>()
            // The voicemail entry carries the main number and always comes first.
            if (contact.isVoicemailEnabled) {
                list.add(VoicemailItem(context.getString(2132017584), contact.mainNumber))
            }
            val phones = contact.regularPhones.asSequence()
            // singleOrNull is non-null only for exactly one phone. Example: phones [A] give "call
            // A" and a message entry for A; [A, B] give a submenu with "call A" and "call B" plus
            // a message entry for mainNumber; [] give nothing.
            val callItems: List<ContactMetadata> = if (phones.singleOrNull() != null) {
                val info = phones.first()
                listOf(
                    ContactCallItem(
                        context.getString(2132017349, info.value),
                        CommitActionParams(info.value, contact.displayName, false)
                    ),
                    DialAction(context.getString(2132017646), info.value)
                )
            } else {
                // more than one regular phone
                val iterator = phones.iterator()
                // Checks for a second element by stepping the iterator twice instead of counting
                // the whole sequence.
                val hasSeveral = if (!iterator.hasNext()) {
                    false
                } else {
                    iterator.next()
                    iterator.hasNext()
                }
                if (hasSeveral) {
                    listOf(
                        SubMenuItem(
                            context.getString(2132017560),
                            phones.map { info ->
                                ContactCallItem(
                                    context.getString(2132017349, info.value),
                                    CommitActionParams(info.value, contact.displayName, false)
                                )
                            }.toList()
                        ),
                        DialAction(context.getString(2132017646), contact.mainNumber)
                    )
                } else {
                    emptyList()
                }
            }
            list.addAll(callItems)
            if (showMobileOption) {
                // The same one-versus-several rule is applied to the regular phones whose type is
                // mobile.
                val mobilePhones = contact.regularPhones.asSequence().filter { it.type.isMobile() }
                var mobileItems: List<ContactMetadata> = emptyList()
                if (mobilePhones.singleOrNull() != null) {
                    // For a bridge extension, the single entry uses mobileWithoutBridgePrefix in
                    // both title and number instead of the phone's own value.
                    val number = if (contact.contactType == ContactType.BridgeExtension) {
                        contact.mobileWithoutBridgePrefix
                    } else {
                        mobilePhones.first().value
                    }
                    mobileItems = listOf(
                        ContactSmsItem(context.getString(2132018428) + " " + number, number, contact.displayName)
                    )
                } else {
                    // more than one mobile phone
                    val iterator = mobilePhones.iterator()
                    val hasSeveral = if (!iterator.hasNext()) {
                        false
                    } else {
                        iterator.next()
                        iterator.hasNext()
                    }
                    if (hasSeveral) {
                        // With several mobiles, each submenu entry uses the raw number as its
                        // title, with no bridge-prefix handling.
                        mobileItems = listOf(
                            SubMenuItem(
                                context.getString(2132018428),
                                mobilePhones.map { info ->
                                    ContactSmsItem(info.value, info.value, contact.displayName)
                                }.toList()
                            )
                        )
                    }
                }
                list.addAll(mobileItems)
            }
            for (email in contact.emails) {
                // Blank addresses get no entry; each other address gets its own entry.
                if (!email.isBlank()) {
                    list.add(EmailAction(context.getString(2132017586) + " " + email.value, email))
                }
            }
            // Personal and department contacts are always editable; company-phonebook contacts are
            // editable only while the last capabilities allowed it.
            val editable = contact.contactType == ContactType.PersonalPhonebook ||
                contact.contactType == ContactType.Department ||
                (companyPhonebookAllowed && contact.contactType == ContactType.CompanyPhonebook)
            // Edit and delete also require the contact to come from the Tcx source; both are added
            // together or not at all.
            if (editable && contact.addedBy == ContactSource2.Tcx) {
                list.add(EditAction(context.getString(2132017581), contact))
                list.add(DeleteAction(context.getString(2132017577), contact))
            }
            items = list
        }
        // Entry order: voicemail, calls, message, SMS, emails, then edit and delete.
        addMenuItems(menu, items)
        // During a call the contact can be called beside it, to join it (conference) or to take it
        // over (attended transfer): the keypad's APPLY_ATT_* actions (CallbackDispatcher kind 0).
        val keypad = keypadVm as com.telvafen.syronor.dialer.keypad.KeypadVmImpl
        // Throws ClassCastException if the injected keypad or its dialer presenter is another
        // implementation; calls.value may be null, which the check below treats as no call.
        val calls = (keypad.dialerPresenter as com.telvafen.syronor.dialer.DialerPresenter).callManager.calls.value
        if (!keypadMode && !calls.isNullOrEmpty() && contact.mainNumber.isNotEmpty()) {
            val params = app.tasks.DialParams(contact.mainNumber, contact.displayName, false)
            menu.addItem(context.getString(R.string.btn_conference)) {
                app.tasks.CallbackDispatcher(keypad, 0, params).accept(app.tasks.DialAction.APPLY_ATT_CONF)
            }
            menu.addItem(context.getString(R.string.btn_att_transfer)) {
                app.tasks.CallbackDispatcher(keypad, 0, params).accept(app.tasks.DialAction.APPLY_ATT_TRANS)
            }
        }
    }

    /**
     * Maps each entry type to the subject its click feeds, and recurses for submenus; a `when`
     * statement with no else does nothing for any other ContactMetadata type.
     */
    private fun addMenuItems(menu: Menu, items: List<ContactMetadata>) {
        for (item in items) {
            when (item) {
                is ContactCallItem -> menu.addItem(item.title) { callSubject.onNext(item.params) }
                is DialAction -> menu.addItem(item.title) { messageSubject.onNext(item) }
                is VoicemailItem -> menu.addItem(item.title) { actionSubject.onNext(item) }
                is ContactSmsItem -> menu.addItem(item.title) { actionSubject.onNext(item) }
                is EmailAction -> menu.addItem(item.title) { actionSubject.onNext(item) }
                is EditAction -> menu.addItem(item.title) { actionSubject.onNext(item) }
                is DeleteAction -> menu.addItem(item.title) { deleteSubject.onNext(item.contact) }
                is SubMenuItem -> {
                    // Every submenu gets group, id and order 0; clicks are told apart by the
                    // lambdas addItem attaches, not by id.
                    val subMenu = menu.addSubMenu(0, 0, 0, item.title)
                    addMenuItems(subMenu, item.items)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, as the fragment framework adds the view itself.
        return inflater.inflate(R.layout.fragment_contacts, container, false)
            .also {
                binding = FForwardContactsBinding.bind(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so later stream events cannot reach a destroyed layout, though
        // they throw on `!!` instead.
        binding = null
    }

    /**
     * Logs at Error level only if both the global minimum and the logger's level allow it, falls
     * back to the platform log when no logger is set, and passes the error to handleError in every
     * case.
     */
    override fun onError(e: Throwable) {
        if (AppLog.minLevel <= LogLevel.Error) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, logTag, describeError(e, "create SMS failed", false))
                }
            } else {
                Log.println(Log.ERROR, logTag, describeError(e, "create SMS failed", false))
            }
        }
        handleError(e)
    }

    override fun onStart() {
        super.onStart()
        // Requested on every start, so a refusal is asked about again the next time the screen is
        // shown.
        askPermissions(listOf(Permission.ReadContacts, Permission.WriteContacts))
        disposables.addAll(
            viewModel.currentContacts.subscribe(
                { items -> binding!!.view.changeContacts(items) },
                { handleError(it) }
            ),
            viewModel.selectedContacts.subscribe { selectedItems ->
                binding!!.view.setSelectedItems(selectedItems)
            },
            viewModel.groupNames.subscribe { binding!!.view.setFilters(it) },
            viewModel.filterTitle.subscribe {
                binding!!.view.filterTitle = it
            },
            viewModel.pendingActions
                .switchMapCompletable { action -> action.execute(this) }
                .subscribeBy(onError = { handleError(it) }),
            viewModel.filterShown.subscribe { binding!!.view.setFilterShown(it) },
            binding!!.view.searchTextStream.subscribe { filter ->
                viewModel.searchContacts(filter)
            },
            binding!!.view.contactFilterChangesStream
                .doOnNext { filter -> viewModel.onFilterChanged(filter) }
                .subscribeBy(onError = { handleError(it) }),
            binding!!.view.onNextPageStream.subscribe {
                viewModel.nextPage(it)
            },
            binding!!.view.onAddContactStream.subscribe {
                viewModel.addContact()
            },
            viewModel.capabilities.updates.subscribe {
                companyPhonebookAllowed = it.canEditCompanyPhonebook
                showMobileOption = it.showMobile
            },
            binding!!.view.onContactClickedStream.subscribe { contact ->
                viewModel.onContactClicked(contact)
            },
            Observable.merge(
                binding!!.view.onCallStream,
                callSubject
            ).subscribe { params -> viewModel.call(params) },
            binding!!.view.onMessageStream
                .filter { it.size > 1 }
                .concatMapCompletable { numbers -> viewModel.startGroupChat(numbers) }
                .subscribeBy(onError = { handleError(it) }),
            actionSubject.subscribe { action -> viewModel.onMenuAction(action) },
            actionSubject.ofType(VoicemailItem::class.java).subscribe { app.chatlist.ViewModelFactoryLambda(this, 26, it)() },
            deleteSubject.subscribe { contact -> viewModel.deleteContact(contact) },
            binding!!.view.registerForContextMenuSubject.subscribe { item ->
                registerForContextMenu(item)
            },
            binding!!.view.openContextMenuSubject.subscribe { (anchor, item) ->
                contextMenuContact = item
                requireActivity().openContextMenu(anchor)
            },
            viewModel.errors.subscribe { handleError(it) }
        )
        disposables.add(
            if (keypadMode) {
                // Keypad mode follows the follow-me list, the other mode the divert list; a null
                // result from updateDivertList leaves the input unchanged.
                keypadVm.followMe
            } else {
                keypadVm.divertList
            }.subscribe { viewModel.updateDivertList(it)?.let { binding!!.view.setInput(it) } }
        )
        disposables.add(searchSubject.subscribe { binding!!.view.setInput(it) })
    }

    override val navController: NavController
        get() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied here rather than in onCreate because binding exists only once onCreateView has
        // run.
        if (searchText.isNotEmpty()) {
            binding!!.view.setInput(searchText)
        }
    }
}
