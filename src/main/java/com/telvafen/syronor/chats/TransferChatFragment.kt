/*
 * Shows a contact picker for moving a chat to another contact. onCreate reads the arguments into
 * transferMode and limits the shared ContactListPresenter to extensions, or to extensions and
 * queues when showQueues is set. onCreateView packs a floating button and a ContactList into a
 * CompositeCallback. onStart subscribes the presenter's feature and page-saved streams and the
 * list's search, next-page and selection streams to TransferChatCallback handlers, all kept in
 * stopDisposables. Button clicks are paired with the latest saved page and passed through
 * ContactActions before they reach the last handler.
 */
package com.telvafen.syronor.chats

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.rx.RxSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import app.notifications.VibrationController
import app.rx.ObserverAdapter
import transitions.SharedElementTransitionFactory as TransitionFactory
import telecom.CompositeCallback
import kotlin.LazyThreadSafetyMode
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telvafen.syronor.Logger
import com.telvafen.syronor.contacts.ContactList
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.dispatch4.OwnerProducer
import app.callhistory.ViewModelAccessor
import app.chatlist.ViewModelFactoryLambda
import app.chat2.ActionLookup
import app.chat2.ChatViewAction
import app.chat2.ContactActions
import app.chat2.TransferChatCallback
import app.chat2.TransferChatFragmentArgs
import java.util.EnumSet
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.contract.FwFragmentContract
import app.contacts2.ContactListPresenter
import app.contacts2.ContactSource
import app.shared.ClickObservables
import app.shared.CombineObservables
import app.shared.DisposableUtil
import app.shared.createUnsafeLazy
import app.shared.ViewFinder
import app.util.ContextUtil
import app.util.FragmentPreconditions
import app.util.RxUtils as RxUtilsKt
import app.util.ViewModelFactoryHelper

/**
 * The lifecycle order matters: onAttach injects, onCreate sets the filter, onCreateView builds
 * binding, onStart reads binding with !!, and onDestroyView clears it again.
 */
class TransferChatFragment : BaseLogFragment(2131362999), FwFragmentContract {
    /**
     * Built once by initializeComponentContext and returned by getContext in place of the raw host
     * context. onAttach(Activity) checks that its unwrapped base is the new activity.
     */
    @JvmField
    var componentContext: FragmentContextWrapper? = null

    /**
     * When false, getContext returns null as soon as super.getContext() is null. When true, it
     * keeps returning the existing wrapper.
     */
    @JvmField
    var disableGetContextFix: Boolean = false

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager another
     * thread has fully published.
     */
    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    /**
     * Filled by inject from the app component. It stays null until the first attach, so reading
     * chatsService earlier throws NullPointerException.
     */
    @JvmField
    var actionLookup: ActionLookup? = null

    /**
     * Filled by inject like actionLookup; the vibrator getter throws if it is read before attach.
     */
    @JvmField
    var vibrationController: VibrationController? = null

    /** The injected vibration controller; set once the fragment is attached. */
    val vibrator: VibrationController
        get() = vibrationController!!

    /** The chats service (the component's ActionLookup), which sends the transfer request. */
    val chatsService: ActionLookup
        get() = actionLookup!!

    /** The chat being transferred, from the arguments. */
    val chatId: Int
        get() = transferMode

    /** The subscriptions made in onStart, cleared when the fragment stops. */
    val stopDisposables get() = disposables

    /**
     * Holds the root, the button and the list from onCreateView. It is null before that and after
     * onDestroyView, so onStart's binding!! reads need a live view.
     */
    @JvmField
    var binding: CompositeCallback? = null

    /**
     * Set from args.conversation in onCreate and exposed as chatId; it stays 0 until then.
     */
    @JvmField
    var transferMode: Int = 0

    /**
     * Monitor used only while creating componentManager.
     */
    @JvmField
    val componentManagerLock: Any = Any()

    /**
     * Both onAttach overloads call inject; this flag makes only the first call read the providers.
     */
    @JvmField
    var injected: Boolean = false

    /**
     * Creates or fetches the ContactListPresenter on the first value read, using the store,
     * factory and extras producers built in init.
     */
    @JvmField
    val viewModelLazy: ViewModelLazy<ContactListPresenter>

    init {
        val ownerProducer = OwnerProducer(21, this)
        // The owner is resolved once, on first use, and the same instance is shared by all three
        // producers below.
        val lazyOwner = createUnsafeLazy { OwnerProducer(22, ownerProducer)() as androidx.lifecycle.ViewModelStoreOwner }
        val viewModelClass = ContactListPresenter::class
        val storeProducer = ViewModelAccessor(lazyOwner, 18)
        val extrasProducer = ViewModelAccessor(lazyOwner, 19)
        val factoryProducer = ViewModelFactoryLambda(this, 10, lazyOwner)
        viewModelLazy = ViewModelLazy(viewModelClass, { storeProducer() as ViewModelStore },
            { factoryProducer() as ViewModelProvider.Factory }, { extrasProducer() as CreationExtras })
    }

    /**
     * Wraps the context before injecting. Both steps return early on repeat calls, so a second
     * attach does no extra work.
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
        // checkState fails with the message.
        FragmentPreconditions.checkState(
            componentContext == null || ComponentManager.unwrap(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    /**
     * Runs once, because later calls see a non-null wrapper. The flag is read from the raw context
     * at the same moment and then stays fixed.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentContextWrapper(context, this)
            disableGetContextFix = ContextUtil.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Casts the generated component to reach appComponent. Each provider is read once, so
            // the fields keep the first instances provided.
            val appComponent = ((generatedComponent() as ChatViewAction) as FragmentComponent).appComponent
            logger = appComponent.loggerProvider.get() as Logger
            actionLookup = appComponent.actionLookupProvider.get() as ActionLookup
            vibrationController = appComponent.vibrationControllerProvider.get() as VibrationController
        }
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
        return componentManager!!.generatedComponent()
    }

    /**
     * Example: after detach, super.getContext() is null; with the flag false the result is null,
     * and with it true the earlier wrapper is still returned.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Hands the platform default factory to ViewModelFactoryHelper and exposes the factory it
     * returns.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws if the fragment is not attached, so the transition is only built
        // once the fragment has a host.
        val context = requireContext()
        sharedElementEnterTransition = TransitionFactory(context).create()
        val args = TransferChatFragmentArgs.fromBundle(requireArguments())
        val showQueues = args.showQueues
        transferMode = args.conversation
        // Example: showQueues true gives {Extension, Queue}; false gives only {Extension}.
        val types: Set<ContactSource> = if (showQueues) {
            val kinds = arrayOf(ContactSource.Extension, ContactSource.Queue)
            val enumSet = EnumSet.noneOf(ContactSource::class.java)
            enumSet.addAll(kinds)
            enumSet
        } else {
            setOf(ContactSource.Extension)
        }
        // The filter is set here so it is already in place when onStart subscribes to the
        // presenter's streams.
        viewModel().updateFilter(1, types, true, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558533, container, false)
        // missingId follows the lookup in progress, so the exception names the first required view
        // that is absent. Example: if the button is found but the list is not, missingId has moved
        // to the list's id and the error names the list.
        var missingId = 2131361991
        val button = ViewFinder.findChildViewById(view, 2131361991) as FloatingActionButton?
        if (button != null) {
            missingId = 2131362117
            val list = ViewFinder.findChildViewById(view, 2131362117) as ContactList?
            if (list != null) {
                // The root is cast to ConstraintLayout; any other root type throws
                // ClassCastException here.
                val layout = view as ConstraintLayout
                // primaryView and secondaryView later read the button back from source and the
                // list from payload.
                binding = CompositeCallback(layout, button, list, 14)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; binding stays null until the next onCreateView.
        binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a FragmentContextWrapper tied to this fragment
        // instead of the bare host context.
        return inflater.cloneInContext(FragmentContextWrapper(inflater, this))
    }

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel()
        // The same error and completion handlers are passed to every subscribe in this method.
        val onError = RxSchedulers.onErrorMissing
        val onComplete = RxSchedulers.emptyAction
        val featureDisposable = viewModel.featureStream.subscribe(TransferChatCallback(this, 0), onError, onComplete)
        val disposables = stopDisposables
        DisposableUtil.add(disposables, featureDisposable)
        disposables.add(viewModel().onPageSavedStream.subscribe(TransferChatCallback(this, 1), onError, onComplete))
        disposables.add(
            (binding!!.secondaryView as ContactList).searchTextStream
                .subscribe(TransferChatCallback(this, 2), onError, onComplete)
        )
        disposables.add(
            (binding!!.secondaryView as ContactList).onNextPageStream
                .subscribe(TransferChatCallback(this, 3), onError, onComplete)
        )
        disposables.add(
            (binding!!.secondaryView as ContactList).selectionChangedStream
                .subscribe(TransferChatCallback(this, 4), onError, onComplete)
        )
        // Each button click takes the most recent onPageSavedStream value through withLatest, and
        // that pair is then combined through ContactActions.
        val transferClicks = RxUtilsKt.withLatest(
            CombineObservables.withLatest(
                ClickObservables.clicks(binding!!.primaryView as FloatingActionButton),
                viewModel().onPageSavedStream
            ),
            ContactActions(1, this)
        )
        // LambdaObserver is itself a Disposable, so adding it to disposables cancels the whole
        // click chain together with the other subscriptions. ObserverAdapter wraps it for the
        // subscribe call.
        val transferObserver = LambdaObserver<Any>(TransferChatCallback(this, 5), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        transferClicks.subscribe(ObserverAdapter(0, transferObserver))
        disposables.add(transferObserver)
    }

    /**
     * The first call creates or fetches the presenter through viewModelLazy; later calls return
     * the same instance.
     */
    fun viewModel(): ContactListPresenter {
        return viewModelLazy.value as ContactListPresenter
    }

    /** The contact list's view model, as the stream callbacks read it. */
    val viewModel: ContactListPresenter get() = viewModel()
}

/** The transfer screen's button: the binding's first view. */
private val CompositeCallback.primaryView: Any?
    get() = source

/** The transfer screen's contact list: the binding's second view. */
private val CompositeCallback.secondaryView: Any?
    get() = payload
