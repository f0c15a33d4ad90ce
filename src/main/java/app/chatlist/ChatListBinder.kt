/*
 * Wires a chat selector screen to its list: bind builds the adapter, selection tracker,
 * inbox/archive spinner and the shared streams, and subscribeStreams then subscribes to them and
 * to the view model. The lateinit fields are all set in bind, so bind must run first, and calling
 * subscribeStreams earlier throws UninitializedPropertyAccessException. Every subscription made in
 * subscribeStreams lands in disposables, the one place to dispose them.
 */
package app.chatlist

import android.view.View
import android.widget.ArrayAdapter
import com.jakewharton.rxbinding4.recyclerview.scrollStateChanges
import com.jakewharton.rxbinding4.widget.selectionEvents
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.SwitchConsumer
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.desktop.BaseLogFragment
import app.errors.StreamErrorHandler
import app.operators.SelectionOperator
import app.selection.SelectionTrackerCleaner as ContactSelectionCleaner
import app.selection.RecyclerSelection as RecyclerSelectionTracker
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.CompletableSource

class ChatListBinder(
    val context: BaseLogFragment,
    val logger: Logger,
    val asserts: Asserts,
    val schedulerProvider: SchedulerProvider,
    val selectionCleaner: ContactSelectionCleaner,
) : IChatListBinder {

    lateinit var view: ChatSelectorView
    lateinit var adapter: ChatListAdapter
    lateinit var recyclerSelectionTracker: RecyclerSelectionTracker
    lateinit var selectionStream: Observable<Set<Int>>
    lateinit var selectedItemsStream: Observable<Any>
    lateinit var adapterSelectionStream: Observable<Any>
    lateinit var inArchivedStream: Observable<Boolean>
    val disposables = CompositeDisposable()

    /** The items the user tapped, as the chat list screen reads them. */
    val clickedItemsStream: Observable<Any>
        get() = adapterSelectionStream

    fun subscribeStreams() {
        disposables += inArchivedStream.subscribeBy(
            onError = StreamErrorHandler(this, 17, "inArchivedStream"),
            onNext = ChatListCallback(this, 0),
        )

        disposables += view.searchView.searchTextStream.subscribeBy(
            onError = StreamErrorHandler(this, 17, "search input stream"),
            onNext = ChatListCallback(this, 1),
        )

        // Scroll state changes pass only while the last visible row is within ten of the end of
        // the loaded items, as LoadMoreTrigger.test decides.
        disposables += view.recyclerView
            .scrollStateChanges()
            .filter(LoadMoreTrigger(this, 1))
            .subscribeBy(
                onError = StreamErrorHandler(this, 17, "loadMore"),
                onNext = ChatListCallback(this, 2),
            )

        // Each items update becomes a Completable that concatMapCompletable runs one at a time in
        // arrival order. One update's work finishes before the next one starts.
        disposables += view.viewModel()
            .itemsStream
            .concatMapCompletable(LoadMoreTrigger(this, 2) as Function<Any, CompletableSource>)
            .subscribeBy(onError = StreamErrorHandler(this, 17, "itemsStream"))

        disposables += view.viewModel().chatListState.subscribe(
            SwitchConsumer(22, this)
        )
    }

    fun bind(
        view: ChatSelectorView,
        withContacts: Boolean
    ) {
        this.view = view

        adapter = ChatListAdapter(
            schedulerProvider,
            logger,
            withContacts,
        )
        view.recyclerView.adapter = adapter

        // The tracker and the adapter point at each other. The tracker gets the adapter's change
        // listener, and the adapter reads selection from the tracker while binding rows.
        recyclerSelectionTracker = RecyclerSelectionTracker(view.recyclerView, adapter.changeListener)
        adapter.selectionListener = recyclerSelectionTracker
        selectionCleaner.registerEngineListener(recyclerSelectionTracker)

        // Spinner position 0 is the inbox and position 1 is the archive.
        val chatFilterItems = listOf(
            ChatFilterItem(context, false),
            ChatFilterItem(context, true),
        )
        view.spinner.adapter =
            ArrayAdapter(
                view.context2,
                R.layout.spinner_item,
                chatFilterItems
            ).apply {
                setDropDownViewResource(R.layout.spinner_dropdown_item)
            }
        view.spinner.visibility = View.VISIBLE

        // replay().refCount() shares one tracker subscription among all subscribers and replays
        // every past selection to late ones. It drops the upstream once no subscribers remain.
        selectionStream = recyclerSelectionTracker
            .observeSelection()
            .replay()
            .refCount()

        // Selected ids become the matching adapter items, and distinctUntilChanged skips any list
        // equal to the previous one.
        selectedItemsStream = selectionStream
            .map(LoadMoreTrigger(this, 0))
            .distinctUntilChanged()
            .replay()
            .refCount()

        adapterSelectionStream = adapter.selectionRelay
            .filter(SelectionOperator(3, recyclerSelectionTracker))
            .share()

        inArchivedStream = view.spinner
            .selectionEvents()
            .map(SelectionOperator(view))
            .distinctUntilChanged()
            .replay()
            .refCount()
    }

    companion object {
        @JvmField
        val TAG = "Voip.".plus("ChatListBinder")
    }
}
