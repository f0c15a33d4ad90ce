/*
 * Lets the user pick an SMS recipient from a contact list limited to ContactSource.phoneKinds.
 * onCreate hands the presenter to AdapterHostBinder and sets its filter, and onCreateView binds
 * the ContactList. onStart requests the contact permissions and subscribes the presenter's feature
 * stream and the list's search and next-page streams to CreateSmsConsumer handlers. clickStream,
 * exposed through observeItems, merges contact clicks resolved through SmsStreamFunction with
 * values from clickSubject and raw typed input, then maps each item through SmsStreamFunction
 * again. The context menu offers the regular phones of selectedContact.
 */
package com.telvafen.syronor.chats.sms

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.rx.RxSchedulers
import transitions.SharedElementTransitionFactory as TransitionFactory
import com.jakewharton.rxrelay3.PublishRelay
import permissions.Permission
import kotlin.LazyThreadSafetyMode
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import c7.FragmentCreateSms2Binding
import com.telvafen.syronor.Logger
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ImmutableContact
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.dispatch4.OwnerProducer
import app.callhistory.ViewModelAccessor
import app.chatlist.ViewModelFactoryLambda
import io.reactivex.rxjava3.core.Observable
import app.queues.adapter.AdapterHost
import app.queues.adapter.AdapterHostBinder
import app.queues.adapter.CreateSmsConsumer
import app.queues.adapter.CreateSmsInjector
import app.queues.adapter.SmsStreamFunction
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.contract.FwFragmentContract
import app.contacts2.ContactListPresenter
import app.contacts2.ContactSource
import app.contactbadge.labelRes
import app.shared.ErrorHandler
import app.shared.createUnsafeLazy
import app.shared.ErrorFormatter
import app.shared.ViewFinder
import app.util.ContextUtil
import app.util.FragmentPreconditions
import app.util.PhoneSequences
import app.util.ViewModelFactoryHelper

/**
 * Serves as an AdapterHost through clickStream, lifecycleOwner, navController and onError;
 * onCreate passes this fragment to AdapterHostBinder.
 */
class CreateSmsFragment : BaseLogFragment(2131362134), AdapterHost, FwFragmentContract {
    /**
     * Built once by initializeComponentContext and returned by getContext in place of the raw
     * context.
     */
    @JvmField
    var componentContext: FragmentContextWrapper? = null

    /**
     * When false, getContext returns null once super.getContext() is null; when true, it keeps
     * returning the wrapper.
     */
    @JvmField
    var disableGetContextFix: Boolean = false

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published manager.
     */
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    /**
     * Set in onCreateView and cleared in onDestroyView. clickStream and onStart read it with !!,
     * so both need a live view.
     */
    @JvmField
    var binding: FragmentCreateSms2Binding? = null

    /**
     * Read by onCreateContextMenu; while it is null, the menu gets no phone entries.
     */
    @JvmField
    var selectedContact: ImmutableContact? = null

    /** The contact picked last (the one the number menu and the send parameters use). */
    var contact: ImmutableContact?
        get() = selectedContact
        set(value) { selectedContact = value }

    /** The send requests of this screen are its list's clicks and typed numbers ([clickStream]). */
    override fun observeItems(): Observable<*> = clickStream()

    /** The subscriptions made in onStart, cleared when the fragment stops. */
    val stopDisposables get() = disposables

    fun requireLogger(): Logger = logger

    /** Asks for the permissions the contact list needs (each start, before it subscribes). */
    fun ensurePermissions(permissions: Set<Permission>) = requestPermissions(permissions.toList())

    /**
     * Monitor used only while creating componentManager.
     */
    @JvmField
    val componentManagerLock: Any = Any()

    /**
     * Makes inject read the logger provider only on the first of the two onAttach calls.
     */
    @JvmField
    var injected: Boolean = false

    /**
     * Resolves the ContactListPresenter on the first value read, through producers that share one
     * lazily created owner.
     */
    @JvmField
    val viewModelLazy: ViewModelLazy<ContactListPresenter>

    /**
     * A relay, so it never sends terminal events. Values accepted while nothing subscribes to
     * clickStream are dropped.
     */
    @JvmField
    val clickSubject: PublishRelay<Any>

    init {
        val ownerProducer = OwnerProducer(27, this)
        // The owner is created on first use and shared by the store, extras and factory producers.
        val lazyOwner = createUnsafeLazy { OwnerProducer(28, ownerProducer)() as androidx.lifecycle.ViewModelStoreOwner }
        val viewModelClass = ContactListPresenter::class
        val storeProducer = ViewModelAccessor(lazyOwner, 20)
        val extrasProducer = ViewModelAccessor(lazyOwner, 21)
        val factoryProducer = ViewModelFactoryLambda(this, 12, lazyOwner)
        viewModelLazy = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore },
            { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
        clickSubject = PublishRelay.create()
    }

    /**
     * Wraps the context before injecting; both steps return early on repeat calls.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // A wrapper kept from an earlier attach must unwrap to this same activity; otherwise
        // checkState fails.
        FragmentPreconditions.checkState(
            componentContext == null || ComponentManager.unwrap(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    /**
     * Runs once; the flag is read from the raw context together with the wrapper and then stays
     * fixed.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            disableGetContextFix = ContextUtil.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Only the logger is taken from the component here.
     */
    fun inject() {
        if (!injected) {
            injected = true
            logger = ((generatedComponent() as CreateSmsInjector) as FragmentComponent).appComponent.loggerProvider.get() as Logger
        }
    }

    /**
     * The message is formatted and written only when the logger's minLevel orders at or below
     * Error. ErrorHandler gets the error in every case.
     */
    override fun onError(e: Throwable) {
        val logger = requireLogger()
        val level = LogLevel.Error
        if (logger.minLevel.compareTo(level) <= 0) {
            // The message starts with "create SMS failed" followed by the described exception.
            val message = ErrorFormatter.describe(e, "create SMS failed", false)
            logger.sink.write(level, logTag, message)
        }
        ErrorHandler.handleError(this, e)
    }

    // Component manager is created lazily with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // Delegates to the manager that the checks above create once.
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns the fragment itself rather than its view's lifecycle owner.
     */
    override fun lifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * Example: after detach, super.getContext() is null; the result is null unless the flag is
     * set, in which case the wrapper is returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override val navController: androidx.navigation.NavController
        get() {
        // Looked up from the enclosing NavHostFragment on each read; findNavController throws if
        // no NavController is found.
        return androidx.navigation.fragment.NavHostFragment.findNavController(this)
    }

    /**
     * Reads binding when called, so it needs a created view. Subscribers get a merged, still cold
     * stream.
     */
    override fun clickStream(): Observable<*> {
        val onContactClickedStream = binding!!.contactList.onContactClickedStream
        // switchMapMaybe drops the pending lookup when a newer click arrives. Example: clicking A
        // and then B before A's Maybe completes yields only B's result.
        val contactClicks = onContactClickedStream.switchMapMaybe(SmsStreamFunction(this, 1) as Function<Any, MaybeSource<Any>>)
        val onRawInputTriggeredStream = binding!!.contactList.onRawInputTriggeredStream
        // Merge interleaves the three sources in arrival order, and every item then passes through
        // the same SmsStreamFunction mapping.
        return Observable.merge(contactClicks, clickSubject, onRawInputTriggeredStream).map(SmsStreamFunction(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binder is built with this host and the presenter before the filter is set.
        AdapterHostBinder(this, viewModel())
        val context = requireContext()
        sharedElementEnterTransition = TransitionFactory(context).create()
        val viewModel = viewModel()
        val kinds = ContactSource.phoneKinds
        // Sets the filter in onCreate so it is in place before onStart subscribes to the feature
        // stream.
        viewModel.updateFilter(2, kinds, true, false, emptyTextRes = 2132018431)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // Reads selectedContact once, so the menu reflects the contact picked at the moment the
        // menu opens.
        val contact = selectedContact
        if (contact != null) {
            val iterator = PhoneSequences.of(contact.regularPhones).iterator()
            while (iterator.hasNext()) {
                val phone = iterator.next() as CommunicationInfo
                // Each label is the type's string, a colon, two spaces and the number. Example:
                // "Work:  1234". Each entry is built with its own phone.
                ErrorDialogs.addMenuItem(
                    menu,
                    "${getString(phone.type.labelRes)}:  ${phone.value}",
                    ViewModelFactoryLambda(this, 11, phone)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558516, container, false)
        // Only the list is required; if it is absent, the exception names its resource.
        val list = ViewFinder.findChildViewById(view, 2131362117) as ContactList?
        if (list == null) {
            val resourceName = view.resources.getResourceName(2131362117)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        val layout = view as LinearLayout
        binding = FragmentCreateSms2Binding(layout, list, 4)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; binding stays null until the next onCreateView.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a FragmentContextWrapper tied to this fragment.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onStart() {
        super.onStart()
        ensurePermissions(setOf(Permission.ReadContacts, Permission.WriteContacts))
        val viewModel = viewModel()
        val onError = RxSchedulers.onErrorMissing
        val onComplete = RxSchedulers.emptyAction
        // The feature, search and next-page subscriptions share one error and completion handler
        // pair.
        val pageDisposable = viewModel.featureStream.subscribe(CreateSmsConsumer(this, 0), onError, onComplete)
        val searchDisposable = binding!!.contactList.searchTextStream
            .subscribe(CreateSmsConsumer(this, 1), onError, onComplete)
        val disposables = arrayOf(
            pageDisposable,
            searchDisposable,
            binding!!.contactList.onNextPageStream.subscribe(CreateSmsConsumer(this, 2), onError, onComplete)
        )
        // All three disposables join stopDisposables together, so they are released together with
        // it.
        stopDisposables.addAll(*disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the root view, so a long press on it opens onCreateContextMenu.
        registerForContextMenu(view)
    }

    /**
     * The first call creates or fetches the presenter; later calls return the same instance.
     */
    fun viewModel(): ContactListPresenter {
        return viewModelLazy.value as ContactListPresenter
    }

    /** The click relay that a phone number's context menu item pushes the number into. */
    val contextMenuHelper: PublishRelay<Any> get() = clickSubject
}
