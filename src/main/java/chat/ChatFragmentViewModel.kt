package chat

import android.util.Size
import app.chat.cache.observeConversationRemoved
import app.chat2.ChatInfo
import app.chat2.ChatInputState
import app.chat2.ChatMessageItem
import app.chat2.ChatPresenter
import app.chat2.ChatsService
import app.chat2.MessageStore
import app.chat2.ReactionsPresenter
import app.chat2.ScrollEvent
import app.chat2.ScrollToEnd
import app.chat2.ScrollToLastItem
import app.chat2.jobs
import app.dialog.BasePresenter
import app.queues.adapter.SmsPresenter
import app.session.ConnectedState
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

/**
 * The conversation screen's view model: it follows one chat (its id comes from the screen's
 * arguments through [chatIdRelay]), loads its messages into [messagesState], keeps the payload
 * being composed (a reply, an edit or a picked file) in [payload], sends text and reactions,
 * edits and marks messages read through the chat presenter and the chats service.
 *
 * The screen reads it as [screenState], [chatInfo], [replyState], [emojiState] and
 * [membershipEvents]; the screen's callbacks read [presenter], [chatObservable], [payload],
 * [composer] and [messagesState]. Older callbacks call it as `viewModel()`, see [invoke].
 */
class ChatFragmentViewModel(
    val presenter: ChatPresenter,
    val chatsService: ChatsService,
    val log: Logger,
    asserts: Asserts,
    val composer: ChatInputState,
    val messagesState: MessageStore,
    val reactionsPresenter: ReactionsPresenter,
    val smsPresenter: SmsPresenter,
    val profileRegistry: ProfileRegistry
) : BasePresenter(asserts) {

    /** The server side of the screen: the connection and the requests that need no chat stream. */
    val repository = Repository()

    /** The id of the shown chat; the screen pushes it once its arguments are read. */
    val chatIdRelay = ChatStream(BehaviorSubject.create<Int>())

    /** Asks for the messages to be loaded again (pull to refresh, a reconnect). */
    val listState = ListState()

    @Suppress("USELESS_CAST")
    private val chatUpdates = chatsService.chatUpdates as Observable<ChatInfo>

    /** The chat, read from the server first, then refreshed on every update the server sends for it. */
    val chatInfo: ChatStream<ChatInfo> = ChatStream(
        chatIdRelay.switchMap { id ->
            chatsService.getConversation(id).filter { it.isPresent }
                .flatMapSingle { chatsService.buildChatInfo(it.get().conversationInfo.conversation) }.toObservable()
                .mergeWith(chatUpdates.filter { it.id == id })
        }.replay(1).refCount()
    )

    /** The same chat stream, under the names the callbacks use. */
    val chatObservable: ChatStream<ChatInfo> get() = chatInfo
    val chatSubject: ChatStream<ChatInfo> get() = chatInfo
    val shownChat: ChatStream<ChatInfo> get() = chatInfo

    /** The chat presenter, under the name the older callbacks use. */
    val presentation: ChatPresenter get() = presenter

    /** The loaded messages of the chat, as the list draws them. */
    val messageList: MessageStore get() = messagesState

    /** The rows the list shows now (text, image, audio, document), as the list's consumer sets them. */
    var messageRows: List<app.chat2.ChatEntryBase> = emptyList()

    /** The actions the context menu shows, prepared by the screen before it opens. */
    var menuActions: List<Any?> = emptyList()

    /** The same menu list, under the name the phone number menu's step stores it by. */
    var contextMenuItems: List<Any?>
        get() = menuActions
        set(value) {
            menuActions = value
        }

    /** What is being composed besides text: a reply, an edit or a picked file; empty for none. */
    val payload = ChatStream(BehaviorSubject.createDefault<Optional<Any>>(Optional.empty()))
    val replyState: ChatStream<Optional<Any>> get() = payload
    val draft: ChatStream<Optional<Any>> get() = payload
    val editEvents: ChatStream<Optional<Any>> get() = payload

    /** The id of the message the last reply or edit was started on. */
    val selectionEvents = ChatStream(BehaviorSubject.create<Int>())

    /** The text in the input field. */
    val inputState = ChatStream(composer.draftTextFlow)

    /** The typed draft text, pushed on each edit of the message field. */
    val messageDrafts: ChatStream<String> get() = ChatStream(composer.draftText)

    /** Files picked for sending, with whether they came from the camera. */
    val attachments = ChatStream(BehaviorSubject.createDefault<Pair<List<Any>, Boolean>>(emptyList<Any>() to false))
    val pickedFiles: ChatStream<Pair<List<Any>, Boolean>> get() = attachments

    val emojiState = EmojiState()

    /** A contact shown in the chat was changed, so the chat's names and pictures are read again. */
    val contactChanged = ChatStream(PublishSubject.create<Any>())

    /** What the selection bar's Share offers to the share chooser: a Result of the message's [app.dispatch4.ShareData]. */
    val shareRequests: PublishSubject<Any> = PublishSubject.create()

    /** The id of the message the selection bar's Share was tapped on, as its callbacks push it; [shareRequests] gets its share data. */
    val shareMessageIds: PublishSubject<Any> = PublishSubject.create()
    val errors: PublishSubject<Throwable> = PublishSubject.create()

    /** The chat's participants changed elsewhere (the add participants screen), so it is read again. */
    val participantsChanged = ChatStream(PublishSubject.create<Any>())

    /** Participants taken out of the chat on the participants screen ([app.chat2.ParticipantsUpdate]). */
    val participantsUpdates = ChatStream(PublishSubject.create<Any>())

    /** The chat's visible participants, which the participants screen searches. */
    val visibleParticipants: Observable<Any> = chatInfo.map { chat: ChatInfo -> chat.visibleParticipants.value }
    /** The chat gone from the server (deleted here or elsewhere): the screen leaves it, with no message (ChatResult 0). */
    val leaveChatScreen: Observable<app.chat2.ChatResult> = chatIdRelay.switchMap { id ->
        chatsService.myPhoneController.observeConversationRemoved().filter { it.idConversation == id } }.map { app.chat2.ChatResult(0) }.observeOn(app.rx.RxSchedulers.main)

    /** Upload and download progress of the chat's files, by message id. */
    val transfers = Transfers()

    private val sendEvents = PublishSubject.create<Any>()
    private val sendResults = PublishSubject.create<Any>()
    val sendState: Flowable<Any> = sendEvents.toFlowable(BackpressureStrategy.LATEST)
    val sendResult: Flowable<Any> = sendResults.toFlowable(BackpressureStrategy.LATEST)

    /** Runs a stream of the screen while it keeps its subscription. */
    val loader = Loader()

    /** The messages, loaded again for each chat update and refresh request. */
    val screenState = ScreenState()

    /** The screen state under the name the layout listener reads. */
    val layoutState: ScreenState get() = screenState

    /** The user's joining or leaving the chat (becoming or ceasing to be one of its participants), as the screen tells it. */
    val membershipEvents: Observable<app.chat2.ChatEvent> get() = chatInfo.map { it.myParticipant != null }.distinctUntilChanged().skip(1)
        .map { if (it) app.chat2.ChatJoinedEvent else app.chat2.ChatLeftEvent }

    init {
        // A message to share: its text, or its file once the chat's download brought it to the device (a failure says why not).
        disposables.add(shareMessageIds.map { id -> runCatching { shareData(id as Int) } }.subscribe(shareRequests::onNext))
        // A changed contact renames senders: the messages are read again.
        disposables.add(contactChanged.subscribe { listState.refresh.onNext(Unit) })
        // A file's download finishing makes its row open the file: the messages are read again.
        (presenter.downloadManager.jobs as? Observable<*>)?.let { jobs ->
            disposables.add(jobs.concatMapIterable { list -> (list as List<*>).filterIsInstance<androidx.work.WorkInfo>() }
                .filter { it.state == androidx.work.WorkInfo.State.SUCCEEDED }
                .distinct { it.id }
                .subscribe { listState.refresh.onNext(Unit) })
        }
        // A message of the chat that the server changed (its text, a reaction): the messages are read again.
        disposables.add(chatsService.api.chatEvents().filter { it.messageId == 258 && it.chatMessageChanged.idConversation == chatId }
            .observeOn(app.rx.RxSchedulers.main).subscribe { listState.refresh.onNext(Unit) })
    }

    operator fun invoke(): ChatFragmentViewModel = this

    /** The share data of the loaded message [id]: a file message's file (where ChatAdapter.download puts it), else its text. */
    private fun shareData(id: Int): app.dispatch4.ShareData {
        val message = messagesState.items.first { it.id == id }
        val file = message.file ?: return app.dispatch4.ShareData(null, "text/plain", "", message.text)
        val local = java.io.File(System.getProperty("java.io.tmpdir"), java.io.File(file.name).name).takeIf { it.isFile }
            ?: throw java.io.FileNotFoundException("${file.name} is not downloaded")
        return app.notifications.TaskCallable(presenter, file.name, local, 5).call() as app.dispatch4.ShareData
    }

    val chatId: Int get() = chatIdRelay.value ?: -1

    /** How many of the newest messages are read; each ask for older messages adds a page. */
    @Volatile
    private var messageLimit = PAGE_SIZE

    /** Loads the newest pages of the chat and puts them into the message store. */
    fun loadMessages(chat: ChatInfo): Observable<List<ChatMessageItem>> {
        val limit = messageLimit
        return chatsService.getLastMessages(chat, 0, limit)
            .doOnSuccess { messages ->
                messagesState.reset(messages, emptyList(), messages.size >= limit)
            }
            .doFinally { paging.loading = false }
            .doOnError { errors.onNext(it) }
            .onErrorReturnItem(emptyList())
            .toObservable()
    }

    /**
     * Sends the text, quoting the message the reply payload names (-1 for none); the payload and
     * the input are cleared once the server took the message.
     */
    fun sendText(text: String, quotedMessageId: Int = -1): Completable {
        val chatId = chatId
        log.d(TAG) { "send message to chat $chatId" }
        sendEvents.onNext(chatId)
        return chatsService.sendMessage(chatId, quotedMessageId, text)
            .doOnComplete {
                composer.draftText.onNext("")
                payload.onNext(Optional.empty<Any>())
                sendResults.onNext(true)
                listState.refresh.onNext(Unit)
            }
            .doOnError {
                sendResults.onNext(false)
                errors.onNext(it)
            }
    }

    /** Changes the text of one of the user's messages. */
    fun editMessage(messageId: Int, text: String): Completable =
        presenter.editMessage(messageId, text)
            .doOnComplete { payload.onNext(Optional.empty<Any>()) }
            .doOnError { errors.onNext(it) }

    /** Puts a reaction on a message; the reactions presenter sends it with the message id. */
    fun react(messageId: Int, emoji: String) {
        reactionsPresenter.inputs.onNext(messageId)
        reactionsPresenter.pending.onNext(emoji)
    }

    /** Tells the server the messages were read. */
    fun markRead(messageIds: Collection<Int>): Completable =
        if (messageIds.isEmpty()) Completable.complete() else chatsService.setChatsReceived(messageIds)

    /** Starts a reply to (or the edit of) a message, or a send with a picked file. */
    fun setPayload(value: Any?) {
        payload.onNext(Optional.ofNullable(value))
    }

    inner class ScreenState {
        /** The chat id, as the screen pushes it from its arguments. */
        val chatIdSubject: ChatStream<Int> get() = chatIdRelay

        /** The size of the screen's root view, pushed on each layout. */
        val rootSizeSubject = ChatStream(BehaviorSubject.createDefault(ChatLayoutDefaults.ROOT_SIZE))

        /** The root sizes under the name the layout listener pushes them by. */
        val rootSizes: ChatStream<Size> get() = rootSizeSubject

        /** A size change of the root view (the keyboard opened or closed). */
        val layoutEvents: Observable<Size> = rootSizeSubject.distinctUntilChanged().skip(1)

        /** Positions the list should scroll to. */
        val scrollRequests: PublishSubject<Any> = PublishSubject.create()

        /** The message a reply quotes, while one is being composed. */
        val pendingQuote: Flowable<Any> = payload
            .filter { it.isPresent }
            .map { it.get() }
            .toFlowable(BackpressureStrategy.LATEST)

        /**
         * The messages with where the list should scroll and the size it is drawn at: the first
         * load of a chat goes to the newest message, a reload follows new messages from the item
         * the list ended with.
         */
        val messages: Observable<Triple<List<ChatMessageItem>, ScrollEvent, Size>> = chatInfo
            .switchMap { chat ->
                var loaded = 0
                listState.refresh.startWithItem(Unit).switchMap { loadMessages(chat) }
                    .map { list ->
                        val scroll: ScrollEvent = if (loaded == 0) ScrollToEnd else ScrollToLastItem(loaded - 1)
                        loaded = list.size
                        list to scroll
                    }
            }
            .withLatestFrom(
                rootSizeSubject,
                BiFunction<Pair<List<ChatMessageItem>, ScrollEvent>, Size, Triple<List<ChatMessageItem>, ScrollEvent, Size>> { (list, scroll), size ->
                    Triple(list, scroll, size)
                }
            )
    }

    inner class Repository {
        /** Whether the server is connected, replayed to each new subscriber. */
        val connectionState: Observable<Boolean> = chatsService.myPhoneController.connectionState
            .map { it is ConnectedState }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        val service = RepositoryService()

        /** The server's chats, whose changes the screen follows while it is started. */
        val chatsSource = rx.ChatsSource(chatsService)
    }

    inner class RepositoryService {
        /** The active profile, as the send and attach buttons wait for one. */
        val profile: Observable<*> get() = profileRegistry.activeProfileStream

        fun connectivity(): Observable<Boolean> = repository.connectionState

        fun editMessage(chatId: Int, messageId: Int, text: String): Completable {
            log.d(TAG) { "edit message $messageId of chat $chatId" }
            return this@ChatFragmentViewModel.editMessage(messageId, text)
        }
    }

    class ListState {
        val refresh: PublishSubject<Unit> = PublishSubject.create()
    }

    class EmojiState {
        /** Whether the emoji picker is shown. */
        val visible = ChatStream(BehaviorSubject.createDefault(false))

        /** The message the picker was opened for. */
        val selections = ChatStream(BehaviorSubject.create<Int>())
    }

    class Transfers {
        val progressByMessage: BehaviorSubject<Map<Int, Int>> = BehaviorSubject.createDefault(emptyMap())
        val progress: Observable<Map<Int, Int>> get() = progressByMessage
    }

    class Loader {
        /** Switches to the stream the callback makes of each value. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> track(source: Observable<T>, callback: (Any?) -> Any): Observable<Any> =
            source.switchMap { callback(it) as Observable<Any> }
    }

    /** Messages confirmed for deletion; each is deleted by clearing its text on the server. */
    val deleteMessages = ChatStream(PublishSubject.create<Set<Int>>())

    /** Numbers confirmed for blocking, passed to the block list. */
    val blockNumbers = ChatStream(PublishSubject.create<String>())

    /** Where the list stands: scrolled to its end, and its asks for older messages. */
    val state = ListScrollState()

    /** Whether an older page is being loaded, so the list asks for no second one meanwhile. */
    val paging = Paging()

    init {
        disposables.add(deleteMessages.flatMapCompletable { ids ->
            Completable.merge(ids.map { presenter.editMessage(it, "") }).doOnError { errors.onNext(it) }.onErrorComplete()
        }.subscribe())
        disposables.add(blockNumbers.flatMapCompletable { number ->
            presenter.blockService.blockNumber(number).doOnError { errors.onNext(it) }.onErrorComplete()
        }.subscribe())
        disposables.add(state.loadMoreRequests.subscribe {
            // The messages are read again with one more page, unless a load is in flight.
            if (!paging.loading) {
                paging.loading = true
                messageLimit += PAGE_SIZE
                listState.refresh.onNext(Unit)
            }
        })
    }

    /** Loads the chat's messages again (the notification setup calls it once the screen shows). */
    fun refresh() = listState.refresh.onNext(Unit)

    /** The chat's changes, for the callers that wait for its first state. */
    fun observeChanges(): ChatStream<Any> = ChatStream(chatInfo.map<Any> { it })

    class ListScrollState {
        val scrolledToBottom = ChatStream(BehaviorSubject.createDefault(true))
        val loadMoreRequests = ChatStream(PublishSubject.create<Unit>())
    }

    class Paging {
        @Volatile
        var loading = false
    }

    companion object {
        const val TAG = "Chat.FragmentViewModel"
        const val PAGE_SIZE = 26
    }
}
