package app.chatlist

import app.dialog.BasePresenter
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class ChatListViewModel(
    val repository: ChatListPresenter,
    asserts: Asserts,
    val log: Logger
) : BasePresenter(asserts) {

    val archivedState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val isArchivedStream: Observable<Boolean> = archivedState.distinctUntilChanged()

    val searchTextState: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val searchInputStream: Observable<String> = searchTextState.distinctUntilChanged()

    val reloadSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Starts with one Unit so the first list load happens without a reload event.
     */
    val reloadStream: Observable<Unit> = Observable.concat(Observable.just(Unit), reloadSubject)

    val loadMoreSubject: PublishSubject<Unit> = PublishSubject.create()
    val loadMoreStream: PublishSubject<Unit> = loadMoreSubject

    val deleteSubject: PublishSubject<Set<Int>> = PublishSubject.create()
    val archiveSubject: PublishSubject<ArchiveRequest> = PublishSubject.create()
    val modeSubject: PublishSubject<ChatListMode> = PublishSubject.create()

    val deleteResults = bind(deleteSubject.flatMap(ChatListMapper(this, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
    val archiveResults = bind(archiveSubject.flatMap(ChatListMapper(this, 0) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))

    val listDataStream: Observable<Any>
    val errors: Any
    val connection: Disposable

    init {
        val modes = modeSubject.distinctUntilChanged()
        // publish makes both the list and error branches share one upstream per mode; nothing runs
        // until connect.
        val results = modes.switchMap((ChatListMapper(this, 4) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)).publish()
        listDataStream = results.filter(ChatListFunctions.HAS_LIST_DATA)
            .switchMap((ChatListMapper(this, 3) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
            .replay(1)
            .refCount()
        errors = bind(results.filter(ChatListFunctions.HAS_ERROR).map(ChatListMapper(this, 2)))
        // An empty onError handler keeps the stream subscribed, so an error does not escape as
        // unhandled.
        disposables += listDataStream.subscribeBy(onError = { })
        // Connect the shared result stream for the lifetime of the view model.
        connection = results.connect()
    }

    /**
     * The list as the screens drive it: [ListSourceState.onNext] starts the list in a mode (the chat list
     * screen starts it as the chat list), and subscribing to it gives the list's errors, which the
     * binder shows.
     */
    val chatListState = ListSourceState()

    inner class ListSourceState {
        fun onNext(mode: ChatListMode) = modeSubject.onNext(mode)

        @Suppress("UNCHECKED_CAST")
        fun subscribe(onError: io.reactivex.rxjava3.functions.Consumer<in Any>): Disposable =
            (errors as app.observables.BufferedObservable<Any>).subscribe(onError)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the connection stops the shared upstream so it does not outlive the view
        // model.
        connection.dispose()
    }

    /** Binds an action stream to this view model's lifetime (BasePresenter's observe with its defaults). */
    fun <T : Any> bind(observable: Observable<T>) = subscribeManaged(observable)

    /** The log tag, in the call form the chat list's mappers use. */
    fun tag(): String = logTag

    /** The streams under the names the chat list screen and its binder read them by; a delete's or archive's
     *  result is said once, not again when the list comes back from a chat. */
    val deletedStream: Observable<Any> get() = deleteResults.updates.toObservable()
    val archivedStream: Observable<Any> get() = archiveResults.updates.toObservable()
    val itemsStream get() = listDataStream

    companion object {
        private val TAG = "Dialer." + "ChatListViewModel"
    }

}
