package app.desktop

import androidx.recyclerview.widget.ListUpdateCallback
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Collections

/**
 * Shared step whose [kind] picks what it does with [owner] and [argument]:
 * - 7: a list-difference receiver (ChatDiffApplier) that only records, in [owner] (a mutable set of
 *   positions), the positions the difference changes; [argument] is the list's adapter, which a
 *   second dispatch notifies.
 * - 23: the request properties of an HTTP source (SummaryListener's media source): the headers
 *   sent with each request in [values], and [cached], the last read-only copy of them, which an
 *   edit of the headers clears under this object's lock.
 * - 19: the text shared into a new conversation: [owner] is the ShareFragment, [argument] the
 *   text; the conversation id is sent the text and then handed on. Its caller chains it onto a
 *   Single (SingleOperator kind 0), so the result is a source of both kinds ([BothSource]).
 * - 8: the chat list pages of a list request (see the arm).
 * - 4: the BLF panel's list (BlfItemsResult) for the profile list in the value; [owner] is the
 *   BlfPresenterImpl, [argument] the search text.
 * - 9: the chat list [owner] (a ChatListHolder) after new messages (ResponseMyMessages): each
 *   listed chat whose newest message came takes it as its last message and moves to the top;
 *   [argument] is the ChatListService. Emits whether the list changed.
 */
class CallPairing(private val owner: Any?, val kind: Int, private val argument: Any?) :
    Function<Any, ObservableSource<Any>>, ListUpdateCallback {

    /** The form that carries no values: the request properties (kind 23). */
    constructor(kind: Int) : this(null, kind, null)

    /** Kind 23: the request headers, by name. */
    @JvmField
    val values: HashMap<String, String> = HashMap()

    /** Kind 23: the read-only copy of [values] last handed out; null once they change. */
    @JvmField
    var cached: Map<String, String>? = null

    /** Kind 23: the headers as they stand, as a read-only copy kept until they change. */
    @Synchronized
    fun snapshot(): Map<String, String> =
        cached ?: Collections.unmodifiableMap(HashMap(values)).also { cached = it }

    override fun apply(value: Any): ObservableSource<Any> = when (kind) {
        19 -> {
            val convId = (value as Number).toInt()
            val fragment = owner as com.telvafen.syronor.chats.ShareFragment
            // -1: the shared text quotes no message.
            BothSource(fragment.chatsService.sendMessage(convId, -1, argument as String).toSingleDefault<Any>(convId))
        }
        8 -> {
            // A list request (profile, archived, search text, reload) of the chat list presenter
            // [owner]: its rows as ListData pages, a failure as the ErrorState that ends them;
            // [argument] is the load-more signal.
            val (profile, archived, searchText) = value as List<*>
            val presenter = owner as app.chatlist.ChatListPresenter
            @Suppress("UNCHECKED_CAST")
            presenter.chatRows(searchText as String, archived as Boolean, argument as io.reactivex.rxjava3.core.Observable<Unit>)
                .flatMapSingle { app.chatlist.ViewModeMapper(searchText, presenter, profile as Profile, archived).apply(it) as io.reactivex.rxjava3.core.Single<Any> }
                .onErrorReturn { app.chatlist.ErrorState(it as? Exception ?: Exception(it)) }
        }
        9 -> {
            // Runs when its turn comes, after the updates that came before it (a new chat's own).
            io.reactivex.rxjava3.core.Observable.fromCallable<Any> {
                val state = owner as app.data.ChatListHolder
                val service = (argument as app.chatlist.ChatListService).chatService
                var changed = false
                for (message in (value as com.telvafen.myphone.proto.ResponseMyMessages).messagesList) {
                    val chat = state.chats.firstOrNull { it.id == message.idConversation } ?: continue
                    if ((chat.lastMessage?.id ?: 0) > message.id) continue
                    app.chatlist.MessageHandler(state, 6).apply(chat.copy(lastMessage = service.toChatMessage(chat, message)))
                    changed = true
                }
                changed
            }
        }
        4 -> {
            // The BLF panel's list for the profiles in [value]: the extension's BLF keys as rows
            // (MultiFunction kind 24), filtered by the search text [argument] and, while the
            // keypad takes a number for a new call, transfer or conference, to dialable keys.
            val presenter = owner as app.blf.BlfPresenterImpl
            if ((value as List<*>).isEmpty()) {
                io.reactivex.rxjava3.core.Observable.just<Any>(BlfItemsResult.DEFAULT)
            } else {
                @Suppress("UNCHECKED_CAST")
                val rows = (presenter.blfService.subscription as io.reactivex.rxjava3.core.Observable<Any>).switchMap {
                    val entries = if (it is Triple<*, *, *>) it.first else it
                    com.google.android.material.internal.MultiFunction(24, presenter).apply(entries!!) as ObservableSource<Any>
                } as io.reactivex.rxjava3.core.Observable<List<app.blf.BlfItem>>
                val directOnly = presenter.keypadVm.observeState()
                    .map { it.action in DIALING_MODES }
                    .startWithItem(false)
                    .distinctUntilChanged()
                io.reactivex.rxjava3.core.Observable.combineLatest(rows, argument as io.reactivex.rxjava3.core.Observable<String>,
                    directOnly, app.blf.BlfSearchFilter(presenter)) as ObservableSource<Any>
            }
        }
        else -> throw UnsupportedOperationException("CallPairing kind $kind is not filled yet")
    }

    /** A Single that can also be followed as an Observable, for callers that chain either kind. */
    class BothSource(private val single: io.reactivex.rxjava3.core.Single<Any>) :
        ObservableSource<Any>, io.reactivex.rxjava3.core.SingleSource<Any> {
        override fun subscribe(observer: io.reactivex.rxjava3.core.Observer<in Any>) =
            single.toObservable().subscribe(observer)

        override fun subscribe(observer: io.reactivex.rxjava3.core.SingleObserver<in Any>) =
            single.subscribe(observer)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (kind == 7) {
            @Suppress("UNCHECKED_CAST")
            val updated = owner as MutableSet<Int>
            for (p in position until position + count) updated.add(p)
        }
    }

    override fun onInserted(position: Int, count: Int) {}

    override fun onRemoved(position: Int, count: Int) {}

    override fun onMoved(fromPosition: Int, toPosition: Int) {}

    companion object {
        /** The keypad modes that take a number to dial (kind 4 then lists only dialable keys). */
        @JvmField
        val DIALING_MODES = setOf(app.tasks.KeypadMode.AddCall, app.tasks.KeypadMode.TransferBlind,
            app.tasks.KeypadMode.TransferAttended, app.tasks.KeypadMode.ConferenceBlind, app.tasks.KeypadMode.ConferenceAttended)
    }
}
