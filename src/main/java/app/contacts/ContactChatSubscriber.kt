/*
 * Adapts several kinds of work behind one class, picked by the constructor that sets mode. Mode 1
 * relays upstream events to a downstream observer and switches once to a fallback source after the
 * first error. Mode 2 turns a connected state into a paged chat-party request. Mode 4 turns an
 * optional presence status into a contact item. Modes 0 and 3 only store their inputs or register
 * listeners here. The fields source, argument and extra change meaning with the mode, so each
 * method casts them to the types its own mode supplies.
 */
package app.contacts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.callflow.UrlUtils
import app.capture.SinkType
import app.capture.StateSource
import app.chatlist.BroadcastItem
import app.chatlist.ChatListService
import app.chatlist.PartyList
import app.concurrent.Dispatcher
import app.contacts2.ContactUtils
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.http.UrlSet
import app.rx.DisposableSlot
import app.rx.DisposableSlots
import app.rx.EventObserver
import app.rx.FallbackSourceProvider
import io.reactivex.rxjava3.disposables.Disposable
import app.rx.Source
import io.reactivex.rxjava3.functions.Function
import app.services.DispatchingCallback
import app.session.ConnectedState
import app.shared.RxPlugins
import app.syronor.misc.Target
import app.util.CrashReporter
import app.util.ListenerRegistry
import com.telvafen.myphone.proto.Contact
import com.telvafen.myphone.proto.RequestMyChatParties
import com.telvafen.myphone.proto.RequestMyChatPartiesKt
import com.telvafen.syronor.presence.Status
import io.reactivex.rxjava3.exceptions.CompositeException
import java.util.ArrayList
import java.util.Optional
import io.reactivex.rxjava3.core.SingleSource

class ContactChatSubscriber : EventObserver, Function<Any, Any> {

    /**
     * Picks which branch apply takes; it is never changed after construction.
     */
    val mode: Int
    val source: Any
    val argument: Any
    /**
     * Holds the mode's third value: a callback, a DisposableSlot, a PartyList or a UrlSet.
     */
    var extra: Any? = null
    /**
     * In mode 1 this records that the fallback has already been used. In modes 0, 2 and 4 it is a
     * constructor flag that apply passes on.
     */
    var disposed = false
    /**
     * In mode 1 this is set by cancel and makes later events be dropped or sent to the global
     * error handler.
     */
    var terminated = false

    /**
     * Constructor for mode 0.
     */
    constructor(
        context: Context,
        name: String,
        callback: SupportSQLiteOpenHelper.Callback,
        disposed: Boolean,
        terminated: Boolean
    ) {
        mode = 0
        source = context
        argument = name
        extra = callback
        this.disposed = disposed
        this.terminated = terminated
    }

    /**
     * Constructor for mode 1.
     */
    constructor(
        upstream: EventObserver,
        fallbackSourceProvider: FallbackSourceProvider
    ) {
        mode = 1
        source = upstream
        argument = fallbackSourceProvider
        // The slot holds the current upstream Disposable, which onSubscribe swaps when the
        // fallback source is subscribed.
        extra = DisposableSlot(2)
    }

    /**
     * Constructor for mode 2.
     */
    constructor(
        chatController: ChatListService,
        query: String,
        items: PartyList,
        disposed: Boolean,
        terminated: Boolean
    ) {
        mode = 2
        source = chatController
        argument = query
        extra = items
        this.disposed = disposed
        this.terminated = terminated
    }

    /**
     * Constructor for mode 3.
     */
    constructor(
        field: StateSource,
        graphicOwner: Target,
        lifecycleOwner: Dispatcher
    ) {
        mode = 3
        source = field
        // Registers the callback before the LiveData and the sink listener are created.
        ListenerRegistry.register(DispatchingCallback(27, graphicOwner))
        // Starts at zero; the mode 3 sink listener is attached to field straight after.
        argument = MutableLiveData(Integer.valueOf(0))
        val sink = SinkType(this)
        field.addListener(sink)
    }

    /**
     * Constructor for mode 4.
     */
    constructor(
        contact: Contact,
        presenter: UrlSet?,
        localExtension: String,
        disposed: Boolean,
        terminated: Boolean
    ) {
        mode = 4
        source = contact
        this.disposed = disposed
        this.terminated = terminated
        argument = localExtension
        extra = presenter
    }

    /**
     * Marks the stream finished and forwards the call downstream.
     */
    override fun cancel() {
        // A second cancel returns early, so the downstream cancel runs at most once.
        if (terminated) {
            return
        }
        terminated = true
        disposed = true
        (source as EventObserver).cancel()
    }

    /**
     * Mode 2 requests the next page of chat parties; the other modes map a
     * presence status to a contact item.
     */
    override fun apply(input: Any): Any = when (mode) {
        // Needs the mode 2 fields: a ChatListService, a query string and a PartyList.
        2 -> {
            val connectedState = input as ConnectedState
            val items = extra as PartyList
            // The page offset is the number of parties already held; with 20 loaded, the next
            // request starts at 20.
            val offset: Int = (items.parties as ArrayList<*>).size
            val chatController = source as ChatListService
            val builder = RequestMyChatParties.newBuilder()
            val dsl = RequestMyChatPartiesKt.Dsl(builder)
            val query = argument as String
            // Wrap the trimmed query in SQL-style wildcards
            dsl.setSearch(if (query.isNotBlank()) "%${query.trim()}%" else "")
            dsl.setOffset(offset)
            dsl.setPageSize()
            // In this mode the two flags choose whether archived and hidden parties are included.
            dsl.setIncludeArchived(disposed)
            dsl.setIncludeHidden(terminated)
            val request = dsl.build()
            val response = chatController.connection.request(request)
            // The response is flat-mapped through BroadcastItem, which receives the same PartyList
            // and service.
            val broadcastItem = BroadcastItem(items, chatController, 1)
            response.flatMap(broadcastItem as Function<Any, SingleSource<Any>>)
        }
        else -> {
            // Needs the mode 4 fields: a Contact, a local extension string and an optional UrlSet.
            val statusOptional = input as Optional<*>
            val contactVm = source as Contact
            // The contact counts as local only when its extension equals the stored local
            // extension exactly.
            val isLocalContact = contactVm.extensionNumber == argument as String
            val image = contactVm.contactImage
            val contactImage = contactVm.contactImage
            // The photo URL is resolved against the UrlSet, which may be null.
            val photoUrl = UrlUtils.resolveUrl(extra as UrlSet?, contactImage)
            // An empty Optional gives a null status.
            val status = (if (statusOptional.isPresent) statusOptional.get() else null) as Status?
            ContactUtils.fromContact(contactVm, disposed, terminated, isLocalContact, image, photoUrl, status)
        }
    }

    override fun onSubscribe(c: Disposable) {
        // Only mode 1 sets extra to a DisposableSlot, so onSubscribe is valid only in that mode.
        val disposables = extra as DisposableSlot
        // Replacing the handle lets a resubscription to the fallback take the place of the first
        // upstream.
        DisposableSlots.replace(disposables, c)
    }

    override fun onNext(value: Any?) {
        // Values that arrive after cancel are discarded.
        if (terminated) {
            return
        }
        (source as EventObserver).onNext(value)
    }

    override fun onError(e: Throwable) {
        val downstream = source as EventObserver
        // Reaching here means the fallback has already been used, so no further switch is
        // attempted.
        if (disposed) {
            // After cancel, errors go to the global plugin handler instead of downstream.
            if (terminated) {
                RxPlugins.onError(e)
                return
            }
            downstream.onError(e)
            return
        }
        // First error: switch over to the fallback source
        disposed = true
        val scheduler: Source? = try {
            val fallbackSourceProvider = argument as FallbackSourceProvider
            val get = fallbackSourceProvider.source
            get as Source?
        } catch (scheduleArgs: Throwable) {
            // If the provider throws, both errors reach downstream together as a
            // CompositeException.
            CrashReporter.report(scheduleArgs)
            val compositeException = CompositeException(e, scheduleArgs)
            downstream.onError(compositeException)
            return
        }
        // A null fallback is reported downstream as a NullPointerException whose cause is the
        // original error.
        if (scheduler == null) {
            val nullPointerException = NullPointerException("Observable is null")
            nullPointerException.initCause(e)
            downstream.onError(nullPointerException)
            return
        }
        // Resubscribes this same object, so onSubscribe, onNext and onError now handle the
        // fallback's events.
        scheduler.subscribe(this)
    }
}
