/*
 * Drives the message list of one open chat. It first runs a cache action on the main scheduler,
 * then maps each typingStates value to a page stream, stores each resulting ChatInfo in pageState
 * and keeps the resulting viewport chain subscribed through subscribeIn. Viewport sizes,
 * visibility and tail requests arrive through subjects, and visibility gates which tail requests
 * pass. When the presenter closes while its message store is refreshing, the newest slice of
 * loaded messages is written back to the message cache under the chat's profile guid.
 */
package app.chat2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.util.Size
import app.dialog.ClearablePresenter
import app.chat.cache.CachedChat
import app.chat.cache.ChatMessagesCache
import app.chat.cache.ChatMessagesCache as ChatMessagesCacheImpl
import app.chat.ChatRunnable
import app.util.RxOperators.mapLatest as switchMapLatest
import app.desktop.LogLevel
import app.threading.MainThreadNotifier
import app.shared.ControllerObservables.asObservable
import app.viewmodel.LazyViewModel
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts

class ChatMessagesPresenter(
    lifecycle: MainThreadNotifier,
    asserts: Asserts,
    val log: Logger,
    val presenter: ChatPresenter,
    val messagesState: MessageStore,
    val chatMessagesCache: ChatMessagesCache
): ClearablePresenter(asserts, lifecycle) {
    /**
     * requests is the same subject under a second name, so emitting on either reaches the
     * subscribers of both.
     */
    val requestsAlias = PublishSubject.create<Any>()
    val requests = requestsAlias
    /** The message loads and connection states of this conversation, through the chats service. */
    val messageRequests = ChatMessageRequests(presenter.chatService)
    val typingStates = BehaviorSubject.create<Any>()
    val tailRequests = PublishSubject.create<Unit>()
    /**
     * A BehaviorSubject, so a subscriber that arrives after layout still gets the latest size.
     */
    val viewportSizes = BehaviorSubject.create<Size>()

    val errors = PublishSubject.create<Throwable>()
    /**
     * Repeated sizes are dropped before logging; replay(1).refCount() shares one upstream
     * subscription while anyone listens, hands late subscribers the last size that passed the
     * check, and disconnects when the last subscriber leaves.
     */
    val laidOutViewportSizes = (viewportSizes.distinctUntilChanged().doOnNext(ChatEventConsumer(this, 9))
            .filter(ChatFunctions.VIEWPORT_SIZE_CHECK)
            .replay(1)).refCount()
    /**
     * Starts true, so tail requests pass withLatestFrom from the first one on; withLatestFrom
     * would otherwise drop them until visibility had a value.
     */
    val visible = BehaviorSubject.createDefault(true)
    val errorSignals = ClearablePresenter.subscribeIn(this, errors)
    /**
     * onClose reads its value, source and cache back with casts, so they must stay a ChatInfo, a
     * MessageStore and the concrete cache class.
     */
    val pageState = LazyViewModel(chatMessagesCache, messagesState)

    val pageUpdates = run {
        val cache = chatMessagesCache as ChatMessagesCacheImpl
        val cacheAction = ChatRunnable(5, cache)
        val cacheLoad: Completable = Completable.fromAction(cacheAction)
        val cacheLoadOnMain = cacheLoad.subscribeOn(RxSchedulers.main)
        val pageLoads = typingStates.switchMap(PresenterFunction(this, 3))
        // andThen subscribes to pageLoads only after the cache action completes, so page loads
        // never start before it; replay(1).refCount() lets latestPages and pageSource share one
        // run and its latest page.
        val cachedPages = cacheLoadOnMain.andThen(pageLoads).replay(1).refCount()
        val latestPages = switchMapLatest(cachedPages, PageMappers.CACHED_PAGE_MAPPER)
        // Each chat info is stored into pageState before it is published; publish().refCount()
        // shares one upstream between chatInfoReady and pageSource.
        val chatInfos = latestPages.doOnNext(ChatEventConsumer(this, 1)).publish().refCount()
        // Only the first chat info starts the viewport chain; if chatInfos completes without one,
        // firstOrError signals NoSuchElementException instead.
        val chatInfoReady = chatInfos.firstOrError()
        val pageSource = LazyViewModel(this, chatInfos, cachedPages, 7)
        // After that first chat info, switchMap drops the previous inner stream whenever
        // pageSource emits again.
        val viewportRanges = chatInfoReady.flatMapObservable(pageSource as Function<Any, ObservableSource<Any>>).switchMap(PresenterFunction(this, 2))
        // Every viewport emission is logged at verbose level by consumer kind 0, which casts it to
        // Triple.
        ClearablePresenter.subscribeIn(this, viewportRanges.doOnNext(ChatEventConsumer(this, 0)))
    }

    /**
     * A tail request survives only when the latest visible value is true: SECOND_ARG_SELECTOR
     * returns that boolean, BOOLEAN_FILTER passes true, and TAIL_REQUEST_MAPPER replaces it with
     * TailRequest. Requests made while hidden are dropped, not queued.
     */
    val tailFlow = tailRequests.withLatestFrom(visible, ChatOperators.SECOND_ARG_SELECTOR)
        .filter(ChatOperators.BOOLEAN_FILTER)
        .map(ChatOperators.TAIL_REQUEST_MAPPER)
    val historyFlow = visible.filter(ChatFunctions.VISIBLE_CHECK)
        .map(ChatFunctions.VISIBLE_MAPPER)

    /**
     * Example: with 40 loaded messages startIndex is 14, so messages 14 to 39 are cached and
     * complete is false; with 10 loaded and hasMore false, startIndex is 0 and the chat is cached
     * as complete. Nothing is written unless a ChatInfo is set and the store is refreshing.
     */
    override fun onClose() {
        val state = pageState
        if ((state.value as ChatInfo?) != null) {
            val source = state.source as MessageStore
            if (source.isRefreshing) {
                val loadedWindow = source.messages
                val size = loadedWindow.size
                // only the last 26 messages are kept in the cache
                val startIndex = Math.max(0, size - 26)
                val chatInfo = state.value as ChatInfo
                val recent = loadedWindow.subList(startIndex, size).toList()
                // Every message in messagesById is saved as pinned, whether or not it falls inside
                // the recent slice.
                val pinned = source.messagesById.values.toList()
                // Marked complete only when the whole loaded window fit into the cache slice and
                // the store reports no more.
                val complete = !source.hasMore && startIndex == 0
                val cache = state.cache as ChatMessagesCacheImpl
                // The cached chat is keyed by the chat's profile guid.
                cache.changes.onNext(Pair(
                    chatInfo.profileGuid,
                    CachedChat(chatInfo, recent, pinned, complete)
                ))
            }
        }
        super.onClose()
    }

    /** The presenter's log tag, as the message update tasks write under it. */
    fun presenterKey(): String = tag()

    /**
     * The log line is written at call time, before any subscription; the returned stream then
     * waits for the first session value, mapped by INITIAL_PAGE_MAPPER, and hands it to the loader
     * for chatInfo. If the session source completes empty, firstOrError emits
     * NoSuchElementException.
     */
    fun requestInitialPage(chatInfo: ChatInfo): Observable<Any> {
        val tag = tag()
        val level = LogLevel.Debug
        if (log.minLevel <= level) {
            log.output.write(level, tag, "requesting the initial page")
        }
        // A session that is not a ChatSession throws ClassCastException here.
        val starter = asObservable((presenter.session as ChatSession).source)
            .map(ChatRecipientMapper.INITIAL_PAGE_MAPPER)
        val ready = starter.firstOrError()
        val loader = ChatInfoFunction(this, chatInfo, 1)
        return ready.flatMapObservable(loader as Function<Any, ObservableSource<Any>>)
    }

    /** The tag that this presenter's log lines carry. */
    fun logTag(): String = tag()

    /** The chat party's changes (its participants and name), the latest first to subscribers. */
    val partyUpdates: BehaviorSubject<com.telvafen.myphone.proto.ChatPartyInfo> = BehaviorSubject.create()
}
