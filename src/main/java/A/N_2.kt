/*
 * Turns a call-history record and a looked-up contact into a history entry, wraps an e0_2 image
 * source with locking and a count of handed-out images, and holds a set, a callback list and tags
 * that e() packs into an O_2. Which role an instance plays depends on its constructor. Each
 * constructor puts different objects into the same untyped fields W, X, Y, Z and a0, and later
 * methods cast them back, so a method only works on an instance built by the matching constructor.
 * In the reader role, each call takes W's lock before it delegates to X, and f closes the instance
 * at once only when no image is out.
 */
package A

import android.util.ArrayMap
import android.view.Surface
import blocklist.toNumberType
import app.callhistory.CallHistoryService
import app.callhistory.CallHistoryType2
import app.callhistory.QualitySummary
import com.telvafen.myphone.proto.CallHistoryParty
import com.telvafen.myphone.proto.DnType
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ImmutableContact
import app.contacts2.ContactUtils
import app.dialog.NameInfo
import util.callerNumber
import util.telephoneNumber
import app.shared.withContact
import java.util.ArrayList
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.Executor

/**
 * Implements y7.j_2 for the call-history role and e0_2 for the reader role; the two roles share
 * only the fields.
 */
class N_2 : y7.j_2<Pair<Optional<ImmutableContact>, String>, Any>, e0_2 {
    /**
     * Holds the CallHistoryService, a plain lock object or a HashSet, depending on the
     * constructor; the reader methods synchronize on it.
     */
    @JvmField
    val W: Any

    /**
     * Holds the CallHistoryParty, the e0_2 that reader calls are forwarded to, or an l0_2 value,
     * depending on the constructor.
     */
    @JvmField
    var X: Any?

    @JvmField
    var i_2: Int

    /**
     * Holds the display name, which is compared with the caller number for parked calls, or the
     * reader's Surface from a(), which close() releases, or the callback list that c() fills.
     */
    @JvmField
    val Y: Any?

    @JvmField
    var V: Boolean

    /**
     * Holds the connection URI passed to buildEntry, or the n0_2 tags that e() copies.
     */
    @JvmField
    var Z: Any? = null

    /**
     * Holds the QualitySummary, or the F_2 attached to each handed-out image, and e() reads it as
     * u_2?.
     */
    @JvmField
    var a0: Any? = null

    constructor(
        service: CallHistoryService,
        id: Int,
        call: CallHistoryParty,
        displayName: String,
        connectionUri: String?,
        quality: QualitySummary?,
        undecoded: Boolean
    ) {
        W = service
        i_2 = id
        X = call
        Y = displayName
        Z = connectionUri
        a0 = quality
        V = undecoded
    }

    /**
     * W is a fresh object used only as a lock, and the image count starts at 0, so f can close at
     * once if no image has been taken.
     */
    constructor(reader: e0_2) {
        W = Any()
        i_2 = 0
        V = false
        a0 = app.camera.analysis.F_2(1, this)
        X = reader
        Y = reader.a()
    }

    /**
     * i_2 = -1 and V = false are defaults that the O_2 constructor then overwrites.
     */
    constructor() {
        W = HashSet<Any?>()
        X = l0_2.b()
        i_2 = -1
        Y = ArrayList<Any?>()
        V = false
        Z = n0_2.a()
    }

    constructor(config: O_2) {
        W = HashSet<Any?>()
        X = l0_2.b()
        i_2 = -1
        Y = ArrayList<Any?>()
        V = false
        Z = n0_2.a()
        (W as HashSet<Any?>).addAll(config.a)
        X = l0_2.c(config.b)
        i_2 = config.c
        (Y as ArrayList<Any?>).addAll(config.d)
        V = config.e
        // The tags are copied entry by entry into a new ArrayMap before they are wrapped in n0_2.
        val map = ArrayMap<String, Any?>()
        val tags: S0_2 = config.f
        for (key in tags.a.keys as Set<String>) {
            map.put(key, tags.a.get(key))
        }
        Z = n0_2(map)
    }

    /**
     * A, a, getHeight, getWidth, t and y only forward to X while holding W, so they wait for any
     * image call that is in progress.
     */
    override fun A(): Int {
        synchronized(W) {
            return (X as e0_2).A()
        }
    }

    override fun C(): app.camera.analysis.N_2? {
        synchronized(W) {
            // When X returns null, the counter stays unchanged and null is returned; otherwise the
            // image is wrapped in G_2.
            val image = (X as e0_2).C()
            val wrapped: y.w?
            if (image != null) {
                // count the handed-out image and attach the close listener
                i_2++
                wrapped = app.camera.analysis.G_2(image)
                wrapped.a(a0 as app.camera.analysis.F_2)
            } else {
                wrapped = null
            }
            return wrapped
        }
    }

    override fun a(): Surface? {
        synchronized(W) {
            return (X as e0_2).a()
        }
    }

    override fun apply_2(t: Pair<Optional<ImmutableContact>, String>): Any {
        val (contact, tcxInternalNumber) = t
        val call = X as CallHistoryParty
        // Kotlin requires this when expression to cover all four call types, so a new CallType
        // value stops compilation until it is mapped here.
        val direction = when (call.callType) {
            CallHistoryParty.CallType.INCOMING -> CallHistoryType2.Received
            CallHistoryParty.CallType.OUTGOING -> CallHistoryType2.Outgoing
            CallHistoryParty.CallType.MISSED -> CallHistoryType2.Missed
            CallHistoryParty.CallType.ALL -> CallHistoryType2.Any
        }
        val startedAt = call.startTime
        // Missing connected or ended times become null, so an unanswered missed call gives
        // answeredAt = null.
        val answeredAt = if (call.hasConnectedAt()) call.connectedAt else null
        val endedAt = if (call.hasEndedAt()) call.endedAt else null
        val contactEntry = if (contact.isPresent) contact.get() else null

        val service = W as CallHistoryService
        val number = call.callerNumber()
        val title = when (call.partyDNType) {
            DnType.SLT -> service.loadTitle(R.string.call_history_user_extension)
            DnType.RING_GROUP -> service.loadTitle(R.string.call_history_group)
            DnType.FAX -> service.loadTitle(R.string.call_history_fax)
            DnType.PRIORITY_ANNOUNCE -> {
                // names with anything besides digits and '*' are shown as they are
                var ext: NameInfo? = null
                // For example, "*123" holds only digits and '*', so ext stays null and the
                // remote_worker title is used; an empty name skips the loop and gives the same
                // title.
                for (c in call.partyDNName) {
                    if (!c.isDigit() && c != '*') {
                        ext = NameInfo(call.partyDNName)
                        break
                    }
                }
                ext ?: service.loadTitle(R.string.remote_worker)
            }
            DnType.PARK -> {
                // The first matching case wins: a found contact beats the temporary-call title,
                // and that title is used only when Y is non-empty and equals the caller number.
                when {
                    contactEntry != null -> {
                        NameInfo.EMPTY.withContact(contactEntry)
                    }
                    (Y as String).isNotEmpty() && number == Y -> {
                        service.loadTitle(R.string.temp_incoming_call)
                    }
                    call.partyDNName != call.partyCallerId -> {
                        NameInfo(call.partyDNName)
                    }
                    else -> {
                        NameInfo.EMPTY
                    }
                }
            }
            else -> {
                val titleEntry: NameInfo
                // A DN name that only repeats the caller number is skipped here, and the contact
                // or placeholder branches below decide the title.
                if (call.partyDNName.isNotEmpty() && call.partyDNName != number) {
                    if (contactEntry != null) {
                        val name = call.partyDNName
                        // When ContactUtils.containsNumber finds the number in the name, the key
                        // is built from the name's search key, the number and the contact's
                        // display name; otherwise it is built from the name and the contact alone.
                        if (number.isNotEmpty() && ContactUtils.containsNumber(name, number)) {
                            val search = ContactUtils.buildSearchKeyByName(name, contactEntry)
                            val key = ContactUtils.buildKeyFromNumberAndName(
                                search, number, contactEntry.displayName
                            )
                            titleEntry = NameInfo(key, contactEntry.firstName, contactEntry.lastName)
                        } else {
                            val key = ContactUtils.buildSearchKeyByContact(name, contactEntry)
                            titleEntry = NameInfo(key, contactEntry.firstName, contactEntry.lastName)
                        }
                    } else {
                        titleEntry = NameInfo(call.partyDNName)
                    }
                } else if (contactEntry != null && !contactEntry.displayName.isNullOrEmpty()) {
                    titleEntry = NameInfo.EMPTY.withContact(contactEntry)
                } else if (number.isEmpty()) {
                    titleEntry = service.loadTitle(R.string.phone_dialog_dial_an_extension)
                } else {
                    titleEntry = NameInfo.EMPTY
                }
                titleEntry
            }
        }

        val type = call.partyDNType.toNumberType()
        val dnTelephoneNumber = call.telephoneNumber()
        // i_2 is passed as the entry id, Z as the connection URI, a0 as the quality summary and V
        // as the undecoded flag, in line with the first constructor's parameters.
        return service.buildEntry(
            i_2,
            direction,
            startedAt,
            answeredAt,
            endedAt,
            title,
            contact,
            Z as String?,
            type,
            dnTelephoneNumber,
            tcxInternalNumber,
            a0 as QualitySummary?,
            V,
            null
        )
    }

    fun b(collection: Collection<*>) {
        // Each element goes through c, so a callback that repeats within the collection or is
        // already in the list ends up there once.
        for (callback in collection as Collection<n_2>) {
            c(callback)
        }
    }

    fun c(callback: n_2) {
        val list = Y as ArrayList<n_2>
        if (list.contains(callback)) {
            return
        }
        list.add(callback)
    }

    override fun close() {
        synchronized(W) {
            // The Surface taken from the reader at construction is released before the reader
            // itself is closed, and both happen under the lock.
            val surface = Y as Surface?
            if (surface != null) {
                surface.release()
            }
            (X as e0_2).close()
        }
    }

    fun d(config: Q_2) {
        for (option in config.i() as Set<c_2>) {
            val options: r0_2 = X as l0_2
            // An IllegalArgumentException from d does not stop the l call, so every option in
            // config.i() is written with config.h(option) and config.d(option).
            try {
                options.d(option)
            } catch (e: IllegalArgumentException) {
                // the lookup result is unused; a failed lookup is ignored
            }
            val value = config.d(option)
            (X as l0_2).l(option, config.h(option), value)
        }
    }

    fun e(): O_2 {
        O_2.h
        val set = W as HashSet<Any?>
        // The set, the callback list and the tags are copied into new collections, so the returned
        // O_2 does not share them with this instance.
        val items = ArrayList<Any?>(set)
        val options = r0_2.a(X as l0_2)
        val type = i_2
        val list = Y as ArrayList<Any?>
        val callbacks = ArrayList<Any?>(list)
        val flag = V
        S0_2.b
        val map = ArrayMap<String, Any?>()
        val tagSource: S0_2 = Z as n0_2
        for (key in tagSource.a.keys as Set<String>) {
            map.put(key, tagSource.a.get(key))
        }
        val tags = S0_2(map)
        val result = a0 as u_2?
        return O_2(items, options, type, callbacks, flag, tags, result)
    }

    fun f() {
        synchronized(W) {
            // V is set before X's y() is called and before any close, all under the same lock the
            // image calls use.
            V = true
            (X as e0_2).y()
            // close right away when no image is still handed out
            if (i_2 == 0) {
                close()
            }
        }
    }

    override fun getHeight(): Int {
        synchronized(W) {
            return (X as e0_2).getHeight()
        }
    }

    override fun getWidth(): Int {
        synchronized(W) {
            return (X as e0_2).getWidth()
        }
    }

    override fun l(): app.camera.analysis.N_2? {
        synchronized(W) {
            val image = (X as e0_2).l()
            val wrapped: y.w?
            if (image != null) {
                // count the handed-out image and attach the close listener
                i_2++
                wrapped = app.camera.analysis.G_2(image)
                wrapped.a(a0 as app.camera.analysis.F_2)
            } else {
                wrapped = null
            }
            return wrapped
        }
    }

    override fun t(): Int {
        synchronized(W) {
            return (X as e0_2).t()
        }
    }

    override fun y() {
        synchronized(W) {
            (X as e0_2).y()
        }
    }

    override fun z(listener: d0, executor: Executor) {
        synchronized(W) {
            (X as e0_2).z(r.m_2(this, 7, listener), executor)
        }
    }
}
