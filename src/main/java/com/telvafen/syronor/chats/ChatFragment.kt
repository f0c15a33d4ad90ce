/*
 * Runs the screen of one chat: the message list, the input with its reply, edit, forward, image
 * and audio panels, the voice recorder, the emoji picker, selection and the message context menu.
 * onCreate reads the navigation arguments and hands the chat id to the view model. onCreateView
 * and onViewCreated build the binding, the list and the selection tracker. onStart joins view
 * clicks, view-model streams and the relay subjects to their handlers and adds every subscription
 * to the inherited disposables. Context-menu entries and activity results push into the relays, so
 * they are acted on only while those subscriptions are live; onStop and onDestroyView undo what
 * onStart and onViewCreated set up.
 */
package com.telvafen.syronor.chats

import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.internal.functions.Functions
import app.reactive.single.ValueSingle
import app.reactive.completable.MappedCompletable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import audio.MediaHelper
import audio.MediaPlayerHolder
import app.base.HiltFragmentBase as BaseFragment
import app.chat2.AddToPhonebook
import app.chat2.ChatAdapter
import app.chat2.ChatEditorActionListener
import chat.ChatFragmentActivityResultCallback
import app.chat2.ChatFragmentArgs
import app.chat2.ChatFragmentConsumer
import app.chat2.ChatFragmentActions as ChatFragmentFunction
import chat.ChatFragmentFunctions
import app.chat2.ChatFragmentCallbacks
import app.chat2.ChatFragmentSupplier as ChatFragmentLazyInit
import app.chat2.ChatActionHandler as ChatFragmentMapper
import app.chat2.ChatFragmentResultListener
import chat.ChatFragmentSideEffect
import app.chat2.ChatFragmentSupplier
import chat.ChatFragmentViewModel
import app.chat2.ChatLoader as ChatInfoClickMapper
import chat.ChatLayoutDefaults
import chat.ChatMappers
import chat.ChatMenuAction
import app.chat2.ChatMessagesConsumer as ChatMessagesHandler
import app.chat2.ChatScrollListener
import app.chat2.CopyNumber
import app.chat2.DialNumber
import chat.NumberAction
import chat.PendingFile
import app.chat2.SmsAddress
import com.bumptech.glide.Glide
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.UserImageData
import common.BoundAction
import common.LazyValueProducer
import app.contacts2.ContactsService
import core.ButtonAction
import core.ChatBackPressedCallback
import core.ChatDesktopService
import app.desktop.AppLog as GlobalLogger
import app.desktop.LogLevel
import databinding.ChatFragmentBinding
import host.ChatHost
import host.SmsCreatorBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.layout.LayoutChangeListener
import listeners.FragmentClickListener
import listeners.MessageTextWatcher
import app.media2.ChatMediaViewModel
import rx.ChatSourceFunction
import selection.ChatSelectionTracker
import app.selection.SelectionHost
import app.selection.SelectionTrackerCleaner
import sending.SendItemsAction
import settings.ChatSettings
import ui.FileMetadata
import ui.MenuItemClickListener
import ui.TupleCombiner
import ui.UiAction
import ui.addItem
import ui.errorLogger
import upload.UploadAction
import app.dialog.MultiResultContract
import util.ChatChangesConsumer
import util.ChatChangesMapper
import util.PermissionHelper
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.withLatestFrom
import app.shared.V4_2
import app.shared.ProfilePresence
import app.dispatch4.ErrorDialogs
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

/**
 * SelectionHost and ChatHost are served by the overrides below: getOwner, getNavController,
 * smsRequests, isSelected and onSmsCreateFailed.
 */
class ChatFragment : BaseFragment(13), SelectionHost, ChatHost {

    /**
     * Injected lateinit fields must not be read before injection; reading one early throws
     * UninitializedPropertyAccessException rather than giving null.
     */
    @Inject lateinit var adapter: ChatAdapter
    @Inject lateinit var contactsService: ContactsService
    @Inject lateinit var chatSettings: ChatSettings
    @Inject lateinit var identityTest: app.desktop.IdentityChecker
    @Inject lateinit var pictureService: IPictureService
    @Inject lateinit var desktopService: ChatDesktopService
    @Inject lateinit var schedulers: SchedulerProvider
    @Inject lateinit var softKeyboardHelper: SoftKeyboardHelper
    @Inject lateinit var permissionHelper: PermissionHelper
    @Inject lateinit var selectionCleaner: SelectionTrackerCleaner
    @Inject lateinit var mediaHelper: MediaHelper
    @Inject lateinit var profileRegistry: ProfileRegistry
    @Inject lateinit var asserts: Asserts

    /**
     * Non-null only between onCreateView and onDestroyView; binding reads it with !!, so any view
     * access outside that span throws NullPointerException.
     */
    var viewBinding: ChatFragmentBinding? = null
    val binding: ChatFragmentBinding get() = viewBinding!!

    /**
     * Stays 0 until onCreate copies it from the arguments, and every request of the screen is
     * keyed by it.
     */
    var chatId = 0
    lateinit var defaultTitle: String
    lateinit var defaultImageData: UserImageData
    /**
     * Built in onViewCreated from the list and the adapter's key provider, so isSelected and the
     * selection streams wired in onStart depend on onViewCreated having run first.
     */
    lateinit var selectionTracker: ChatSelectionTracker

    // The view model is scoped to the navigation back stack entry
    val viewModel: ChatFragmentViewModel by run {
        // One lazy owner is shared by the store, factory and extras producers that ViewModelLazy
        // takes in that order, so all three resolve from the same owner, and the view model itself
        // is created on first read of viewModel.
        val owner = lazy(ChatFragmentLazyInit(this, 1))
        ViewModelLazy(
            ChatFragmentViewModel::class,
            LazyValueProducer(owner, 5),
            BoundAction(this, 7, owner),
            LazyValueProducer(owner, 6)
        )
    }

    /**
     * Scoped to this fragment by viewModels(), unlike viewModel, whose owner comes from the lazy
     * above.
     */
    val chatMediaViewModel: ChatMediaViewModel by viewModels()

    val messageMapper = ChatFragmentFunction(this, 0)
    /**
     * Created on first read; onStop casts it to MediaPlayerHolder to release it, which also
     * creates it if nothing read it before.
     */
    private val audioPlayer by lazy(ChatFragmentLazyInit(this, 0))

    /**
     * A BehaviorSubject keeps its latest item, so a refresh pushed before onStart subscribes still
     * reaches the consumer once it does; the PublishSubjects below drop any item pushed while
     * nothing subscribes, such as a menu click after onStop.
     */
    val refreshRelay = BehaviorSubject.create<Any>()
    val attachmentRelay = PublishSubject.create<Any>()
    val attachmentResultRelay = PublishSubject.create<Any>()
    val sendRelay = PublishSubject.create<Any>()
    val copyTextRelay = PublishSubject.create<Any>()
    val forwardRelay = PublishSubject.create<Any>()
    val copyRelay = PublishSubject.create<Any>()
    val resendRelay = PublishSubject.create<Any>()
    val callRelay = PublishSubject.create<Any>()
    val deleteRelay = PublishSubject.create<Any>()
    val editRelay = PublishSubject.create<Any>()
    val viewParticipantsRelay = PublishSubject.create<Any>()
    val leaveChatRelay = PublishSubject.create<Any>()
    val addParticipantsRelay = PublishSubject.create<Any>()
    val copyNumberRelay = PublishSubject.create<Any>()
    val dialNumberRelay = PublishSubject.create<Any>()
    val smsRelay = PublishSubject.create<Any>()
    val addToContactsRelay = PublishSubject.create<Any>()

    /**
     * registerForActivityResult has to run before the fragment is created, which these field
     * initializers ensure; the callbacks are told apart by their second argument.
     */
    val pickFileLauncher = registerForActivityResult(MultiResultContract(3), ChatFragmentActivityResultCallback(this, 0))
    val permissionLauncher = registerForActivityResult(MultiResultContract(5), ChatFragmentActivityResultCallback(this, 1))

    /**
     * Built once per fragment and reused: the scroll listener joins the list in onViewCreated, the
     * layout listener joins and leaves the root per view, and the back callback is added in
     * onStart and removed in onStop.
     */
    val scrollListener = ChatScrollListener(this)
    val layoutChangeListener = LayoutChangeListener(2, this)
    val backPressedCallback = ChatBackPressedCallback(1, this)

    companion object {
        /** The request code of the camera opened to take a photo for the chat. */
        const val CAMERA_REQUEST = 4107

        // Static helper that scrolls the list to its last item, which with stackFromEnd is the
        // newest message.
        @JvmStatic
        fun scrollToBottom(fragment: ChatFragment) {
            // An empty list is skipped, since size - 1 would give position -1.
            if (fragment.adapter.items.size != 0) {
                val logger = fragment.logger
                if (logger.level <= LogLevel.Info) {
                    logger.sink.write(LogLevel.Info, fragment.logTag, "auto-scroll down")
                }
                // A safe cast: a list without a LinearLayoutManager logs the line but does not
                // scroll.
                val manager = fragment.binding.messagesList.layoutManager as? LinearLayoutManager
                manager?.scrollToPosition(fragment.adapter.items.size - 1)
            }
        }

        // Static helper that shows how many unread incoming messages lie below the last visible
        // row, or hides the counter when there are none.
        @JvmStatic
        fun updateUnreadCounter(fragment: ChatFragment) {
            // Items below the last visible row are counted from its stable id, which the adapter
            // supplies because onViewCreated turns stable ids on.
            val layoutManager = fragment.binding.messagesList.layoutManager as LinearLayoutManager?
            val logTag = fragment.logTag
            var unreadCount = 0
            if (layoutManager != null) {
                // A null view means the last visible position has no laid-out child yet; the count
                // stays 0 and the counter is hidden below.
                val view = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition())
                if (view != null) {
                    val itemId = fragment.binding.messagesList.getChildItemId(view)
                    // -1 is RecyclerView.NO_ID; without an id there is no anchor and the count
                    // stays 0.
                    if (itemId != -1L) {
                        // Count the unread incoming messages below the last visible one
                        val anchorId = itemId.toInt()
                        var afterAnchor = false
                        // Walks the view model's list in order and counts only after the anchor.
                        // Example: ids 1, 2, 3, 4 with row 2 last visible, 3 incoming and unread,
                        // 4 outgoing: the count is 1. If the anchor id is not in the list, nothing
                        // is counted.
                        for (message in fragment.viewModel.messageList.items) {
                            if (message.id == anchorId) {
                                afterAnchor = true
                                continue
                            }
                            if (afterAnchor && !message.isOutgoing && message.isUnread) {
                                unreadCount++
                            }
                        }
                    }
                } else {
                    val logger = fragment.logger
                    if (logger.level <= LogLevel.Debug) {
                        logger.sink.write(LogLevel.Debug, logTag, "Haven't manage to find a view by position")
                    }
                }
            }
            if (unreadCount > 0) {
                // The plural form is chosen by unreadCount, and the count is then put into the
                // chosen string as text.
                val quantityString = fragment.requireContext().resources.getQuantityString(2131886087, unreadCount)
                val text = String.format(quantityString, unreadCount.toString())
                // Only the change is logged; the text and visibility are set on every call with a
                // positive count.
                if (fragment.binding.txtUnreadCount.text != text) {
                    val logger = fragment.logger
                    if (logger.level <= LogLevel.Debug) {
                        logger.sink.write(LogLevel.Debug, logTag, "Unread counter set to $unreadCount")
                    }
                }
                fragment.binding.txtUnreadCount.text = text
                fragment.binding.txtUnreadCount.visibility = View.VISIBLE
                return
            }
            // Hides only a visible counter, so the hidden line is logged once per hide and not on
            // every scroll.
            if (fragment.binding.txtUnreadCount.visibility == View.VISIBLE) {
                val logger = fragment.logger
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.write(LogLevel.Debug, logTag, "Unread counter hidden")
                }
                fragment.binding.txtUnreadCount.visibility = View.GONE
            }
        }

        @JvmStatic
        fun addMenuItem(menu: ContextMenu, titleRes: Int, relay: Subject<Any>) {
            // Every entry gets group 0, id 0 and order 0, so entries are told apart only by their
            // click listeners, each of which pushes into its own relay.
            menu.add(0, 0, 0, titleRes).setOnMenuItemClickListener(MenuItemClickListener(UiAction(14, relay)))
        }
    }

    /**
     * Takes the current chat info with firstOrError, which fails if the chat-info stream completes
     * without a value; by default the items go without text, at position -1 and not as a forward.
     */
    fun sendItems(items: List<*>, text: String = "", position: Int = -1, forward: Boolean = false): Single<Any> {
        val chatInfo = viewModel.chatInfo
        return chatInfo.firstOrError().flatMap(SendItemsAction(this, items, forward, text, position) as Function<Any, SingleSource<Any>>)
    }

    /**
     * The global level is checked before the logger: with a logger its own level decides, without
     * one the line goes to Log.println at ERROR; the error dialog is shown in every case.
     */
    override fun onSmsCreateFailed(e: Throwable) {
        if (GlobalLogger.level <= LogLevel.Error) {
            val logger = GlobalLogger.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, logTag, formatErrorMessage(e, "create SMS failed", false))
                }
            } else {
                Log.println(Log.ERROR, logTag, formatErrorMessage(e, "create SMS failed", false))
            }
        }
        ErrorDialogs.show(this, e)
    }

    override fun getOwner(): androidx.lifecycle.LifecycleOwner = this

    override fun getNavController(): NavController = findNavController()

    /**
     * Each item pushed into smsRelay by the context menu's SMS entry reaches the SMS creator as a
     * request, through this mapping.
     */
    override fun smsRequests(): Observable<*> = smsRelay.map(ChatFragmentFunctions.SMS_REQUEST)

    private val detailsButton: ImageButton
        get() = binding.btnDetails

    /**
     * Reads selectionTracker, so it must not be called before onViewCreated has built it.
     */
    override fun isSelected(position: Int): Boolean = selectionTracker.isSelected(position)

    /**
     * Only hides the reply layout; the reply state in the view model is left as it is.
     */
    fun hideReplyPanel() {
        binding.ltReply.root.visibility = View.GONE
    }

    /**
     * Runs before any view exists: it reads the arguments, hands the chat id to the view model and
     * registers the result listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here is the first access, so the view model is created in onCreate
        // rather than later.
        SmsCreatorBinder(this, viewModel)
        adapter.mediaViewModel = chatMediaViewModel
        val args = ChatFragmentArgs.fromBundle(requireArguments())
        chatId = args.chatId
        defaultTitle = args.defaultTitle
        defaultImageData = args.defaultImageData
        // The chat id goes to the screen state before onViewCreated also feeds chatIdRelay with
        // the same id.
        viewModel.screenState.chatIdSubject.onNext(chatId)
        // Listeners are tied to this fragment's lifecycle; the delete and block confirmations come
        // from child dialogs, the contact change from the parent's fragment manager.
        childFragmentManager.setFragmentResultListener(
            "CHAT_MESSAGE_CONFIRM_DELETE_REQUEST_KEY", this, ChatFragmentResultListener(this, 0))
        childFragmentManager.setFragmentResultListener(
            "CONFIRM_BLOCK_NUMBER_REQUEST_KEY", this, ChatFragmentResultListener(this, 1))
        parentFragmentManager.setFragmentResultListener(
            "ContactBadge_ContactChanged", this, ChatFragmentResultListener(this, 2))
    }

    /**
     * Entries come from viewModel.menuActions in their order; a chat action picks its title and
     * relay by ordinal, and ordinals above 9 add nothing.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        for (action in viewModel.menuActions) {
            if (action is ChatMenuAction) {
                when (action.ordinal) {
                    0 -> addMenuItem(menu, 2132018523, copyTextRelay)
                    1 -> addMenuItem(menu, 2132017317, forwardRelay)
                    2 -> addMenuItem(menu, 2132017677, copyRelay)
                    3 -> addMenuItem(menu, 2132017625, resendRelay)
                    4 -> addMenuItem(menu, 2132017241, callRelay)
                    5 -> addMenuItem(menu, 2132018574, deleteRelay)
                    6 -> addMenuItem(menu, 2132017637, editRelay)
                    7 -> addMenuItem(menu, 2132017274, viewParticipantsRelay)
                    8 -> addMenuItem(menu, 2132017272, leaveChatRelay)
                    9 -> addMenuItem(menu, 2132017501, addParticipantsRelay)
                    else -> {}
                }
                continue
            }
            // Number actions add entries that carry the number itself; the dial and SMS titles end
            // with the number (a DialNumber for 123 reads as the title, a space and 123), while
            // copy and add-to-contacts show only the title.
            if (action is NumberAction) {
                if (action is CopyNumber) {
                    val string = getString(2132017653)
                    menu.addItem(string, BoundAction(copyNumberRelay, 6, action.number))
                    continue
                }
                if (action is DialNumber) {
                    val string = getString(2132017568)
                    menu.addItem("$string ${action.number}", BoundAction(dialNumberRelay, 6, action.number))
                    continue
                }
                if (action is SmsAddress) {
                    val string = getString(2132018428)
                    menu.addItem("$string ${action.number}", BoundAction(smsRelay, 6, action.number))
                    continue
                }
                if (action is AddToPhonebook) {
                    val string = getString(2132017217)
                    menu.addItem(string, BoundAction(addToContactsRelay, 6, action.number))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        val binding = ChatFragmentBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    /**
     * The listener is removed and the root size reset while binding still resolves; after
     * viewBinding is set to null, binding would throw.
     */
    override fun onDestroyView() {
        binding.root.removeOnLayoutChangeListener(layoutChangeListener)
        // Resets the root size in the screen state to the layout default, so nothing sizes itself
        // from the view that is going away.
        viewModel.screenState.rootSizeSubject.onNext(ChatLayoutDefaults.ROOT_SIZE)
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Every subscription made here goes into disposables, and the back callback added here is
     * removed again in onStop.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)

        val recordButton = binding.btnChatRecord
        val identity = RxSchedulers.IDENTITY
        // distinctUntilChanged with the identity selector drops a touch state equal to the one
        // before it, so the record handler sees only changes.
        val recordClicks = Observable.create(ViewTouchSource(20, recordButton)).distinctUntilChanged(identity)
        val emptyConsumer = RxSchedulers.EMPTY_CONSUMER
        val emptyAction = RxSchedulers.EMPTY_ACTION
        val recordDisposable = recordClicks.doOnNext(ButtonAction(this, 4, recordButton)).doOnError(emptyConsumer).doOnComplete(emptyAction)
            .subscribeBy(onError = errorLogger("btnChatRecord clicks"), onNext = ChatFragmentCallbacks(this, 18))
        val disposables = disposables
        disposables += recordDisposable
        disposables.add(binding.chatRecorder.deleteRecordStream
            .subscribeBy(onError = errorLogger("deleteRecord"), onNext = ChatFragmentCallbacks(this, 19)))
        disposables.add(chatMediaViewModel.recordResult.doOnNext(ChatFragmentSideEffect(this, 3)).doOnError(emptyConsumer).doOnComplete(emptyAction)
            .subscribeBy(onError = errorLogger("record result")))
        disposables.add(chatMediaViewModel.errors
            .subscribeBy(onError = errorLogger("errors"), onNext = ChatFragmentCallbacks(this, 20)))
        disposables.add(chatMediaViewModel.recordTime
            .subscribeBy(onError = errorLogger("recordTimeStream"), onNext = ChatFragmentCallbacks(this, 21)))
        val onError = RxSchedulers.ON_ERROR_MISSING
        disposables.add(viewModel.inputState.subscribe(ChatFragmentSideEffect(this, 4), onError, emptyAction))

        // Checked here, but onViewCreated already casts the layout manager to LinearLayoutManager.
        if (binding.messagesList.layoutManager !is LinearLayoutManager) {
            asserts.fail(logTag, "The messages list is expected to have a LinearLayoutManager")
        }

        // publish with refCount shares one upstream subscription to the store's changes, and the
        // empty subscribe keeps it connected until the disposable is disposed.
        val chatsSource = viewModel.repository.chatsSource
        val chatChanges = chatsSource.store.changes.value.map(ChatChangesMapper.INSTANCE)
        val chatUpdates = chatChanges.doOnNext(ChatChangesConsumer.INSTANCE).doOnError(emptyConsumer).doOnComplete(emptyAction)
            .map(ChatSourceFunction(chatsSource, chatId, 16)).publish()
        disposables.add(chatUpdates.refCount().subscribe())

        // Message lists from the screen state go to ChatMessagesHandler, which updates the adapter
        // with them.
        disposables.add(viewModel.screenState.messages.subscribeBy(onError = errorLogger("chat messages"), onNext = ChatMessagesHandler(this)))

        val chatInfo = viewModel.chatInfo
        disposables.add(chatInfo.subscribeBy(onError = errorLogger("chat info"), onNext = ChatFragmentCallbacks(this, 4)))

        val toolbarDisposable = viewModel.membershipEvents.subscribeBy(onNext = ChatFragmentCallbacks(this, 5))
        // switchMap drops the inner stream of the previous chat info whenever new chat info
        // arrives, so a stale title is not shown.
        val titleDisposable = chatInfo.switchMap(ChatFragmentFunction(this, 18) as Function<Any, ObservableSource<Any>>)
            .subscribeBy(onNext = ChatFragmentCallbacks(this, 6))
        val imageDataDisposable = chatInfo.switchMap(ChatFragmentMapper(this, 4) as Function<Any, ObservableSource<Any>>)
            .subscribeBy(onError = errorLogger("image data"))
        val chatInfoDisposable1 = chatInfo.map(ChatFragmentMapper(this, 8))
            .subscribeBy(onNext = ChatFragmentCallbacks(this, 17))
        val chatInfoDisposable2 = chatInfo.map(ChatFragmentMapper(this, 11))
            .subscribeBy(onNext = ChatFragmentCallbacks(this, 0))
        val unreadCounterClicks = binding.txtUnreadCount.clicks()
            .subscribe(ChatFragmentConsumer(this, 0), onError, emptyAction)
        val scrollRequests = viewModel.screenState.scrollRequests
            .subscribe(ChatFragmentConsumer(this, 1), onError, emptyAction)
        // flatMapCompletable runs retries side by side rather than one after another, unlike the
        // menu streams that use concatMapSingle.
        val retryRequests = V4_2.e(
            adapter.retryRequests.flatMapCompletable(ChatFragmentFunction(this, 5) as Function<Any, CompletableSource>), ChatFragmentCallbacks(this, 1), O7.b_2.i)
        val downloadRequests = V4_2.e(
            MappedCompletable(adapter.downloadRequests, ChatFragmentFunction(this, 6), 1), ChatFragmentCallbacks(this, 2), O7.b_2.i)

        val unit = TimeUnit.SECONDS
        schedulers
        val scheduler = SchedulerProvider.computation()
        val visibleMessages = adapter.visibleMessages
        Objects.requireNonNull(unit, "unit is null")
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "count")
        // Messages that become visible are gathered in one-second windows on the computation
        // scheduler with no size limit, and empty windows are dropped; five messages shown within
        // a second go on as one list of five.
        val visibleBatches = visibleMessages.buffer(1L, TimeUnit.SECONDS, scheduler, Int.MAX_VALUE).filter(ChatFragmentFunctions.NON_EMPTY)
        // switchMapSingle disposes the work for an earlier batch that has not finished when a
        // newer batch arrives; the result is moved to the main thread for the view work.
        val visibleMessagesStream = visibleBatches.switchMapSingle(ChatFragmentFunction(this, 7) as Function<Any, SingleSource<Any>>)
        schedulers
        val visibleMessagesDisposable = visibleMessagesStream.observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChatFragmentConsumer(this, 4), onError, emptyAction)

        // withLatestFrom drops clicks that come before chatInfo has emitted once.
        val detailsClicks = detailsButton.clicks().withLatestFrom(chatInfo)
        val detailsDisposable = MappedCompletable(detailsClicks, ChatFragmentFunction(this, 8), 1).subscribe()
        val linkClicks = adapter.linkClicks.withLatestFrom(viewModel.transfers.progress)
            .subscribe(ChatFragmentConsumer(this, 5), onError, emptyAction)
        val dialNumbers = dialNumberRelay.subscribe(ChatFragmentConsumer(this, 6), onError, emptyAction)
        val copyNumbers = copyNumberRelay.subscribe(ChatFragmentConsumer(this, 7), onError, emptyAction)
        val addToContacts = addToContactsRelay.subscribe(ChatFragmentConsumer(this, 8), onError, emptyAction)
        val refreshes = refreshRelay.subscribe(ChatFragmentConsumer(this, 9), onError, emptyAction)
        val layoutEvents = viewModel.screenState.layoutEvents
            .subscribe(ChatFragmentConsumer(this, 10), onError, emptyAction)
        val inputHeightChanges = binding.layoutInput.onHeightChangedStream
            .subscribe(ChatFragmentConsumer(this, 11), onError, emptyAction)
        val headerClicks = binding.layoutHeader.clicks().withLatestFrom(chatInfo)
            .subscribeBy(onNext = ChatFragmentCallbacks(this, 3))
        // concatMapSingle handles forwards one at a time, in the order they were requested.
        val forwards = forwardRelay.concatMapSingle(ChatFragmentFunction(this, 9) as Function<Any, SingleSource<Any>>)
            .subscribe(ChatFragmentConsumer(this, 12), onError, emptyAction)
        // A send click goes on with the latest active-profile and connectivity values and is
        // dropped until both streams have emitted.
        val sendClicks = binding.btnSend.clicks().withLatestFrom(
            ProfilePresence.hasActiveProfile(viewModel.repository.service.profile),
            viewModel.repository.service.connectivity()
        ).subscribe(ChatFragmentConsumer(this, 13), onError, emptyAction)
        val attachClicks = binding.btnAttach.clicks()
        // Each attach click is first resolved to a single, which a newer click replaces; results
        // the attach filter rejects are dropped before the profile and connectivity values are
        // joined.
        val allowedAttachClicks = attachClicks.switchMapSingle(ChatFragmentFunction(this, 10) as Function<Any, SingleSource<Any>>).filter(ChatFragmentFunctions.ATTACH_FILTER).withLatestFrom(
            ProfilePresence.hasActiveProfile(viewModel.repository.service.profile),
            viewModel.repository.service.connectivity()
        )
        val attachDisposable = MappedCompletable(allowedAttachClicks, ChatFragmentFunction(this, 11), 1).subscribe()
        val replyStates = viewModel.replyState.subscribe(ChatFragmentConsumer(this, 15), onError, emptyAction)
        val inputStates = viewModel.inputState.map(ChatFragmentFunctions.INPUT_STATE)
        // combineLatest emits only once all five sources have emitted, and then on any change of
        // any of them.
        val panelStates = Observable.combineLatest(
            inputStates,
            viewModel.replyState,
            chatMediaViewModel.recordResult,
            chatMediaViewModel.recordingState,
            viewModel.repository.connectionState,
            TupleCombiner.INSTANCE
        ).subscribe(ChatFragmentConsumer(this, 16), onError, emptyAction)

        val profileStream = ProfilePresence.hasActiveProfile(viewModel.repository.service.profile)
        val inputState = viewModel.inputState
        val replyState = viewModel.replyState
        val recordResult = chatMediaViewModel.recordResult
        val sendSources = arrayOf<ObservableSource<*>>(profileStream, inputState, replyState, recordResult)
        // A send request takes the latest profile, input, reply and record values as one tuple;
        // function 12 decides whether it goes on, and concatMapSingle sends one request after
        // another, in order.
        val sendRequests = sendRelay.withLatestFrom(sendSources, Functions.toFunction(TupleCombiner.INSTANCE))
            .filter(ChatFragmentFunction(this, 12))
        val sends = sendRequests.concatMapSingle { ChatFragmentFunction(this, 13).apply(it) as io.reactivex.rxjava3.core.Single<*> }
            .subscribe(ChatFragmentConsumer(this, 17), onError, emptyAction)
        // Attachments that pass the filter are handled one after another by function 14.
        val attachments = viewModel.attachments.filter(ChatFragmentFunctions.ATTACHMENT_FILTER)
        val attachmentsDisposable = attachments.concatMapSingle(ChatFragmentFunction(this, 14) as Function<Any, SingleSource<Any>>).subscribe()
        val attachmentResults = attachmentResultRelay.map(ChatFragmentFunctions.ATTACHMENT_RESULT)
        // Picker results and requests from attachmentRelay, which onActivityResult feeds after a
        // camera shot, flow into the same handler.
        val attachmentRequests = Observable.merge(
            attachmentResults,
            attachmentRelay.concatMapSingle(ChatFragmentFunction(this, 15) as Function<Any, SingleSource<Any>>).map(ChatFragmentFunctions.ATTACHMENT_REQUEST)
        )
        val attachmentRequestsDisposable = MappedCompletable(attachmentRequests, ChatFragmentFunction(this, 16), 1).subscribe()
        val replyStateDisposable = MappedCompletable(viewModel.replyState, ChatFragmentFunction(this, 17), 1).subscribe()
        // The image, reply and audio close buttons share one handler, which gets the current reply
        // state with each click.
        val closeClicks = Observable.merge(
            binding.ltImage.btnCloseImage.clicks(),
            binding.ltReply.btnCloseReply.clicks(),
            binding.ltAudio.btnCloseAudio.clicks()
        )
        val closeDisposable = closeClicks.withLatestFrom(viewModel.replyState)
            .subscribe(ChatFragmentConsumer(this, 19), onError, emptyAction)
        val closeEditDisposable = binding.ltEdit.btnCloseEdit.clicks()
            .subscribe(ChatFragmentConsumer(this, 20), onError, emptyAction)
        val closeForwardDisposable = binding.ltForward.btnCloseForward.clicks().withLatestFrom(viewModel.replyState)
            .subscribe(ChatFragmentConsumer(this, 21), onError, emptyAction)
        // Each menu relay follows the same pattern: concatMapSingle resolves the entries one click
        // at a time and in order, then flatMapCompletable runs the resulting action.
        val copyTextDisposable = copyTextRelay.concatMapSingle(ChatFragmentFunction(this, 19) as Function<Any, SingleSource<Any>>).flatMapCompletable(ChatFragmentFunction(this, 20) as Function<Any, CompletableSource>).subscribe()
        val copyDisposable = copyRelay.concatMapSingle(ChatFragmentFunction(this, 21) as Function<Any, SingleSource<Any>>).flatMapCompletable(ChatFragmentFunction(this, 22) as Function<Any, CompletableSource>).subscribe()
        val resendDisposable = resendRelay.concatMapSingle(ChatFragmentFunction(this, 23) as Function<Any, SingleSource<Any>>).flatMapCompletable(ChatFragmentFunction(this, 24) as Function<Any, CompletableSource>).subscribe()
        val callDisposable = callRelay.concatMapSingle(ChatFragmentFunction(this, 25) as Function<Any, SingleSource<Any>>).flatMapCompletable(ChatFragmentFunction(this, 26) as Function<Any, CompletableSource>).subscribe()
        val deleteDisposable = deleteRelay.concatMapSingle(ChatFragmentFunction(this, 27) as Function<Any, SingleSource<Any>>).flatMapCompletable(ChatFragmentFunction(this, 28) as Function<Any, CompletableSource>).subscribe()
        // switchMapMaybe drops an edit that is still pending when a newer edit request arrives.
        val editRequests = editRelay.concatMapSingle(ChatFragmentFunction(this, 3) as Function<Any, SingleSource<Any>>).switchMapMaybe(ChatFragmentFunction(this, 4) as Function<Any, MaybeSource<Any>>)
        val editDisposable = editRequests.flatMapCompletable(ChatFragmentFunction(this, 29) as Function<Any, CompletableSource>).subscribe()
        val participantsRequests = viewParticipantsRelay.concatMapSingle(ChatFragmentFunction(this, 1) as Function<Any, SingleSource<Any>>)
            .switchMapMaybe(ChatFragmentFunction(this, 2) as Function<Any, MaybeSource<Any>>)
        val participantsDisposable = participantsRequests.flatMapCompletable(ChatFragmentMapper(this, 0) as Function<Any, CompletableSource>).subscribe()
        val leaveChatDisposable = leaveChatRelay.concatMapSingle(ChatFragmentMapper(this, 1) as Function<Any, SingleSource<Any>>)
            .subscribe(ChatFragmentConsumer(this, 23), onError, emptyAction)
        val chats = Observable.never<Any>().map(ChatMappers.CHATS).map(ChatFragmentFunctions.CHAT_LIST)
        val chatsDisposable = viewModel.loader.track(chats, ChatFragmentCallbacks(this, 7)).subscribe()
        // take(1) ends this subscription after the first value the mapper lets through, so later
        // call clicks do nothing until onStart subscribes again.
        val callDisposable1 = binding.btnCall.clicks().flatMapMaybe(ChatInfoClickMapper(chatInfo, this, 0)).take(1L).subscribe()
        disposables.addAll(
            toolbarDisposable, titleDisposable, imageDataDisposable, chatInfoDisposable1, chatInfoDisposable2,
            unreadCounterClicks, scrollRequests, retryRequests, downloadRequests, visibleMessagesDisposable,
            detailsDisposable, linkClicks, dialNumbers, copyNumbers, addToContacts, refreshes, layoutEvents,
            inputHeightChanges, headerClicks, forwards, sendClicks, attachDisposable, replyStates, panelStates,
            sends, attachmentsDisposable, attachmentRequestsDisposable, replyStateDisposable, closeDisposable,
            closeEditDisposable, closeForwardDisposable, copyTextDisposable, copyDisposable, resendDisposable,
            callDisposable, deleteDisposable, editDisposable, participantsDisposable, leaveChatDisposable,
            chatsDisposable, callDisposable1,
            binding.btnVideoCall.clicks().flatMapMaybe(ChatInfoClickMapper(chatInfo, this, 1)).take(1L)
                .subscribe(ChatFragmentConsumer(this, 27), onError, emptyAction)
        )

        // The selection toolbar follows both the selection and the connection state, and updates
        // only after both have emitted.
        val selections = selectionTracker.selections()
        disposables.add(Observables.combineLatest(selections, viewModel.repository.connectionState)
            .subscribeBy(onError = errorLogger("toolbar visibility stream"), onNext = ChatFragmentCallbacks(this, 8)))
        disposables.add(binding.btnUnselect.clicks()
            .subscribeBy(onError = errorLogger("unselect btn clicks"), onNext = ChatFragmentCallbacks(this, 9)))
        val forwardClicks = binding.btnForward.clicks()
        disposables.add(forwardClicks.withLatestFrom(selectionTracker.selections())
            .subscribeBy(onError = errorLogger("forward btn clicks"), onNext = ChatFragmentCallbacks(this, 10)))
        val editClicks: Observable<*> = binding.btnEdit.clicks()
        // The edit, reply and delete buttons combine each click with the current selection (and,
        // for reply, the reply state) inside the mapper; their subscribe has no onNext, so the
        // mapper does the work.
        disposables.add(editClicks.withLatestFrom(selectionTracker.selections(), ChatFragmentMapper(this, 5))
            .subscribeBy(onError = errorLogger("edit button")))
        val replyClicks: Observable<*> = binding.btnReply.clicks()
        val replySelections = selectionTracker.selections()
        disposables.add(replyClicks.withLatestFrom(replySelections, viewModel.replyState, ChatFragmentMapper(this, 6))
            .subscribeBy(onError = errorLogger("reply button")))
        val shareClicks = binding.btnShare.clicks()
        disposables.add(shareClicks.withLatestFrom(selectionTracker.selections())
            .subscribeBy(onError = errorLogger("share btn clicks"), onNext = ChatFragmentCallbacks(this, 11)))
        disposables.add(viewModel.shareRequests
            .subscribeBy(onError = errorLogger("share"), onNext = ChatFragmentCallbacks(this, 12)))
        val copyClicks = binding.btnCopy.clicks()
        disposables.add(copyClicks.withLatestFrom(selectionTracker.selections())
            .subscribeBy(onError = errorLogger("copy btn clicks"), onNext = ChatFragmentCallbacks(this, 13)))
        disposables.add(addParticipantsRelay.concatMapSingle(ChatFragmentMapper(this, 7) as Function<Any, SingleSource<Any>>)
            .subscribeBy(onError = errorLogger("open add participants screen"), onNext = ChatFragmentCallbacks(this, 14)))
        disposables.add(viewModel.errors
            .subscribeBy(onError = errorLogger("errors"), onNext = ChatFragmentCallbacks(this, 15)))
        disposables.add(viewModel.leaveChatScreen
            .subscribeBy(onError = errorLogger("leaveChatScreen"), onNext = ChatFragmentCallbacks(this, 16)))
        val deleteClicks: Observable<*> = binding.btnDelete.clicks()
        disposables.add(deleteClicks.withLatestFrom(selectionTracker.selections(), ChatFragmentMapper(this, 9)).subscribe())

        // The player's fullscreen flag and the picker's visibility together decide what the back
        // handler does.
        val fullscreenChanges = chatMediaViewModel.player.fullscreen.map(ChatFragmentFunctions.FULLSCREEN)
        val emojiPicker = binding.emojiPicker
        val pickerVisible = emojiPicker.visibility == View.VISIBLE
        val pickerVisibilityChanges = emojiPicker.visibilityChanges
        disposables.add(Observable.combineLatest(
            fullscreenChanges,
            Observable.concat(Observable.just(pickerVisible), pickerVisibilityChanges).distinctUntilChanged(identity),
            ChatFragmentMapper(this, 10)
        ).subscribeBy(onError = errorLogger("back clicks")))

        // The send state, pending quote and send result are merged, and only items that are
        // Throwable instances go on to the error consumer.
        disposables.add(Flowable.merge(viewModel.sendState, viewModel.screenState.pendingQuote, viewModel.sendResult)
            .ofType(Throwable::class.java).subscribe(ChatFragmentConsumer(this, 28), onError, emptyAction))
        disposables.add(viewModel.emojiState.visible.switchMap(ChatFragmentMapper(this, 12) as Function<Any, ObservableSource<Any>>)
            .subscribe(ChatFragmentSideEffect(this, 5), onError, emptyAction))
        val selectedEmojiStream = binding.emojiPicker.selectedEmojiStream
        // The picker is closed by a chosen emoji, by a cancel, or when the mapped visibility state
        // emits true; the filter keeps only true.
        disposables.add(Observable.merge(
            selectedEmojiStream,
            binding.emojiPicker.cancelStream,
            viewModel.emojiState.visible.map(ChatFragmentFunctions.EMOJI_CLOSED).filter { it == true }
        ).subscribe(ChatFragmentSideEffect(this, 6), onError, emptyAction))
        // The chosen emoji has a second subscriber of its own, which handles it apart from closing
        // the picker.
        disposables.add(binding.emojiPicker.selectedEmojiStream
            .subscribe(ChatFragmentSideEffect(this, 7), onError, emptyAction))
        disposables.add(adapter.itemActions.subscribe(ChatFragmentSideEffect(this, 8), onError, emptyAction))
        disposables.add(viewModel.emojiState.selections.subscribe(ChatFragmentSideEffect(this, 9), onError, emptyAction))
        disposables.add(chatMediaViewModel.player.fullscreen
            .subscribeBy(onError = errorLogger("fullscreen handler"), onNext = ChatFragmentCallbacks(this, 22)))
        disposables.add(adapter.fullscreenClicks
            .subscribeBy(onError = errorLogger("fullscreen click"), onNext = ChatFragmentCallbacks(this, 23)))
        disposables.add(chatMediaViewModel.player.errors.subscribeBy(onError = errorLogger("video error"), onNext = ChatFragmentCallbacks(this, 24)))
    }

    /**
     * Undoes onStart: the back callback leaves the dispatcher, both audio players are released,
     * and the chat leaves the desktop service's set of open chats.
     */
    override fun onStop() {
        super.onStop()
        backPressedCallback.remove()
        binding.chatRecorder.audioPlayer?.release()
        (audioPlayer as MediaPlayerHolder).release()
        desktopService.openChats.remove(chatId)
    }

    /**
     * Sets up the list and the input views before onStart's subscriptions read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.addOnLayoutChangeListener(layoutChangeListener)
        (binding.messagesList.layoutManager as LinearLayoutManager).stackFromEnd = true
        // Stable ids are turned on before the adapter is given to the list, because
        // RecyclerView.Adapter throws IllegalStateException if they change while observers are
        // registered; updateUnreadCounter relies on these ids.
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
        binding.messagesList.adapter = adapter
        // With no item animator, rows are not animated when the list's contents change.
        binding.messagesList.itemAnimator = null
        binding.messagesList.addOnScrollListener(scrollListener)
        binding.editMsg.setOnEditorActionListener(ChatEditorActionListener(this))
        binding.editMsg.addTextChangedListener(MessageTextWatcher(this, 3))
        binding.imgEmoji.setOnClickListener(FragmentClickListener(12, this))
        // The context menu is tied to the details button, and onCreateContextMenu fills it from
        // the view model's menu actions.
        registerForContextMenu(detailsButton)
        binding.txtTitle.text = defaultTitle
        binding.userImage.setData(defaultImageData, false)
        // Input panels start hidden and the keyboard is closed until the chat's state shows them
        // again.
        showInputPanels(false)
        // The tracker needs the list with its adapter already set, so it is built after the
        // adapter is attached.
        selectionTracker = ChatSelectionTracker(binding.messagesList, adapter.keyProvider)
        selectionCleaner.register(selectionTracker)
        // Chat id reaches the view model again for this view, in addition to the screen state fed
        // in onCreate.
        viewModel.chatIdRelay.onNext(chatId)
        binding.chatRecorder.setAudioPlayerController(chatMediaViewModel.audioPlayerController)
    }

    /** The scheduler provider, under the name the screen's actions use. */
    val schedulerProvider: SchedulerProvider get() = schedulers

    /** The media view model, under the name the screen's callbacks use. */
    val mediaViewModel: ChatMediaViewModel get() = chatMediaViewModel

    /** The views of the audio preview in the input, as the preview's player takes them. */
    val audioPlayerCallbacks: ChatFragmentFunction get() = messageMapper

    /** The media view model, as the audio preview's player takes its controller from it. */
    val controller: ChatMediaViewModel get() = chatMediaViewModel

    /**
     * Brings the newest message into view and counts the unread ones again (an unread counter tap,
     * a change of the screen's layout).
     */
    fun handleChatUpdate() {
        // Scrolls first and then recounts, so the counter is worked out for the list after the
        // scroll request.
        scrollToBottom(this)
        updateUnreadCounter(this)
    }

    /** Loads the chat's messages again. */
    fun refreshMessages() {
        // Pushes a refresh signal into the list state; the view model does the loading.
        viewModel.listState.refresh.onNext(Unit)
    }

    /** A request of the screen, for the menu entry's stream to run: a failure goes to the errors and ends only this request. */
    fun runAction(action: io.reactivex.rxjava3.core.Completable): io.reactivex.rxjava3.core.Completable =
        action.doOnError { viewModel.errors.onNext(it) }.onErrorComplete()

    /**
     * Glide's clear cancels any pending load into the preview and frees what it held, before the
     * preview layout is hidden.
     */
    fun clearImagePreview() {
        val requestManager = Glide.with(binding.ltImage.imgPreview)
        val view = binding.ltImage.imgPreview
        requestManager.clear(view)
        binding.ltImage.root.visibility = View.GONE
    }

    /**
     * The edit request runs a side effect on subscribe, and onErrorReturnItem turns any failure
     * into false instead of an error.
     */
    fun editMessage(messageId: Int, text: String) = run {
        val request = viewModel.repository.service.editMessage(chatId, messageId, text)
            .doOnSubscribe(ChatFragmentSideEffect(this, 1))
        ValueSingle(request, ChatFragmentSupplier(0), null, 0).onErrorReturnItem(false)
    }

    /**
     * The keyboard is hidden only when the panels are hidden; showing them leaves the keyboard as
     * it is.
     */
    fun showInputPanels(show: Boolean) {
        if (!show) {
            softKeyboardHelper.hide(binding.editMsg)
        }
        binding.ltChatSend.visibility = if (show) View.VISIBLE else View.GONE
        binding.ltPreview.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reads the file's metadata first, moves to the main thread, then hands it to UploadAction;
     * the side effect runs when the returned Completable is subscribed, not when this method is
     * called.
     */
    fun uploadFile(file: PendingFile): Completable {
        val context = requireContext()
        val metadata = FileMetadata.read(context, file.source)
        schedulers
        val observed = metadata.observeOn(AndroidSchedulers.mainThread())
        val uploaded = observed.flatMapCompletable(UploadAction(this, file, false, 8))
        val emptyAction = RxSchedulers.EMPTY_ACTION
        return uploaded.doOnSubscribe(ChatFragmentSideEffect(this, 2))
    }

    /** The screen's clipboard, for copied messages and numbers. */
    val clipboardService: ChatClipboard get() = ChatClipboard(requireContext())

    /** The view model, under the name the selection's callbacks read the messages by. */
    val messagesPresenter: ChatFragmentViewModel get() = viewModel

    /**
     * Holds the shown progress dialog, or null when none is shown.
     */
    private var progress: android.app.ProgressDialog? = null

    /** Shows the progress dialog, once, while a request of the screen runs. */
    fun progressDialog() {
        // A dialog already on screen is kept, so repeated calls do not stack dialogs.
        if (progress?.isShowing == true) return
        // Indeterminate and not cancelable, so the user cannot dismiss it while the request runs.
        progress = android.app.ProgressDialog.show(requireContext(), null, null, true, false)
    }

    /**
     * Dismisses and forgets the dialog, so the next progressDialog call shows a new one; a call
     * with no dialog does nothing.
     */
    fun hideProgressDialog() {
        progress?.dismiss()
        progress = null
    }

    /** Runs [request] with the progress dialog shown until it ends. */
    fun withProgress(request: io.reactivex.rxjava3.core.Completable): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction { progressDialog() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .andThen(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideProgressDialog() }

    /** Asks the user to confirm the action that [messageRes] describes; true when confirmed. */
    fun confirm(messageRes: Int): io.reactivex.rxjava3.core.Single<Boolean> =
        io.reactivex.rxjava3.core.Single.create<Boolean> { emitter ->
            val dialog = android.app.AlertDialog.Builder(requireContext())
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok) { _, _ -> emitter.onSuccess(true) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> emitter.onSuccess(false) }
                .setOnCancelListener { emitter.onSuccess(false) }
                .show()
            // Disposing the Single dismisses the dialog, so it does not outlive its subscriber;
            // after the first answer, later onSuccess calls on the emitter are ignored.
            emitter.setCancellable { dialog.dismiss() }
        }.subscribeOn(AndroidSchedulers.mainThread())

    /** Shows the picked [file] in the input's preview. */
    fun showAttachment(file: PendingFile): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction {
            // setImageURI decodes the picture on the main thread, where this action is subscribed.
            binding.ltImage.imgPreview.setImageURI(file.source)
            binding.ltImage.root.visibility = View.VISIBLE
        }.subscribeOn(AndroidSchedulers.mainThread())

    /** Sends [text] to the chat, replying to message [replyId] (-1 for none); true once sent. */
    fun sendMessage(replyId: Int, text: String): io.reactivex.rxjava3.core.Single<Boolean> =
        viewModel.chatsService.sendMessage(chatId, replyId, text).toSingleDefault(true)

    /**
     * Schedules the upload of [uris] to the chat with [text] as their caption, replying to
     * message [replyId] (-1 for none); camera shots are read in place, other files copied from
     * their provider. True once scheduled, so the input is cleared.
     */
    fun sendFiles(uris: List<android.net.Uri>, text: String, replyId: Int = -1, fromCamera: Boolean = false):
        io.reactivex.rxjava3.core.Single<Boolean> =
        io.reactivex.rxjava3.core.Single.fromCallable {
            // A new upload manager is built per call; an exception thrown by scheduleUpload ends
            // the Single with that error, since fromCallable reports it.
            app.chat.upload.ChatUploadManager(requireContext(), profileRegistry, schedulers)
                .scheduleUpload(chatId, uris.toTypedArray(), !fromCamera, false, text, replyId)
            // True once the upload is scheduled, before any file has been sent.
            true
        }

    /** The chat notifications, of which the open chat's is cleared. */
    @Inject lateinit var notificationManager: app.notifications.NotificationCoordinator

    /** The theme, which the component's chat branch sets too. */
    @Inject lateinit var displayModule: app.settings.ThemeManager

    /** The activity's call permission requester, the dialer presenter and the media metadata reader, set by HiltFragmentBase. */
    @Inject lateinit var callClicks: app.desktop2.PermissionLauncher
    @Inject lateinit var dialerEffect: com.telvafen.syronor.dialer.DialerEffect
    @Inject lateinit var viewModelLazy: app.audio.MetadataRetriever

    /** The file picker, under the name the attach menu launches it by. */
    val pickFile get() = pickFileLauncher

    /** Lets the user type, attach and record, or not (a chat the user may no longer write to). */
    fun setInputEnabled(enabled: Boolean) {
        // Text, send, attach and record are toggled together; the emoji button is left as it is.
        binding.editMsg.isEnabled = enabled
        binding.btnSend.isEnabled = enabled
        binding.btnAttach.isEnabled = enabled
        binding.btnChatRecord.isEnabled = enabled
    }

    /** The voice-note recorder, whose recorded note the send action finishes. */
    val recorder: ChatMediaViewModel get() = chatMediaViewModel

    /** Asks for the runtime permissions the attach menu needs (the camera): the activity's own, whose onRequestPermissionsResult answers it. */
    val permissionMgr: permissions.PermissionManager get() = desktopActivity().permissionMgr

    /** A photo taken with the camera (see ChatFragmentHandler) goes on as an attachment of the chat. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // Only a camera result with RESULT_OK goes on; any other result only reaches the base
        // class.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAMERA_REQUEST && resultCode == android.app.Activity.RESULT_OK) {
            // A PublishSubject drops this signal unless onStart's subscription on attachmentRelay
            // is live.
            attachmentRelay.onNext(Unit)
        }
    }

    /** The launcher activity this screen runs in, which opens links and places calls. */
    fun desktop(): com.telvafen.syronor.DesktopFragmented = desktopActivity()

    /** Brings the newest message (the list's end) into view. */
    fun scrollToEnd() = scrollToBottom(this)

    /** Brings the oldest loaded message into view. */
    fun scrollToStart() = binding.messagesList.scrollToPosition(0)

    /** The view the message context menu opens over (registered for it in onViewCreated). */
    val contextMenuView: android.view.View get() = detailsButton

    /** The moments the message list stops scrolling, as its scroll listener reports them. */
    val scrollIdleEvents: PublishSubject<Unit> = PublishSubject.create()

    /** The message list's adapter and the screen's view model, as the scroll listener reads them. */
    val messagesAdapter: ChatAdapter get() = adapter
    /**
     * Same view model as viewModel, under another name.
     */
    val chatViewModel: ChatFragmentViewModel get() = viewModel

    /** The view model under the names the notification setup reads: it reloads the messages and follows the chat. */
    val screenModel: ChatFragmentViewModel get() = viewModel
    /**
     * Same view model as viewModel, under another name.
     */
    val conversationModel: ChatFragmentViewModel get() = viewModel

    /** Drops the files picked before and hides their previews. */
    fun resetAttachments() {
        // The preview and the audio layout are hidden, then the view model gets an empty list
        // paired with false as its attachments.
        clearImagePreview()
        binding.ltAudio.root.visibility = View.GONE
        viewModel.attachments.onNext(emptyList<Any>() to false)
    }

    /**
     * Closes the reply and edit panels before a picked file's preview is shown, so only one panel
     * is visible at a time (TaskRunnable's last kind).
     */
    fun prepareFilePreview() {
        // Only the views are hidden here; the reply state in the view model is not cleared.
        hideReplyPanel()
        binding.ltEdit.root.visibility = View.GONE
    }

    /** Clicks that ClickHandler kind 12 reports for this chat. */
    val clickEvents: PublishSubject<Unit> = PublishSubject.create()

    /** Fills the attachment bar's preview (DispatchConsumer kind 5), on the current view's bar. */
    val attachmentLoader: Lazy<attachments.PreviewLoader> = lazy { attachments.PreviewLoader { binding.attachmentBar.preview } }
}
