package app.forwarding3

import io.reactivex.rxjava3.core.Completable
import android.content.Context
import app.recording.Progress as CallEntry
import app.calls.CallFunction
import app.chat2.MessagesResponse as MessagesPage
import app.conference.schedule.Conference
import app.call2.CallConnection as Call
import app.dialing.CallAction
import app.call2.CallConnection as SipCall
import app.forwarding2.FwProfile
import helpers.Outlines
import app.queues.ChatQueue
import app.rx.RxCollections
import app.contactbadge.ContactItemState as UserInfo
import com.google.android.gms.dynamite.DynamiteModule
import com.telvafen.myphone.proto.ChatTyping
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageStatus
import com.telvafen.syronor.dialer.DialerFunctions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

@Suppress("UNCHECKED_CAST")
class IdPredicateFunction(val id: Int, val kind: Int) : Function<Any, Any>, Predicate<Any>, DynamiteModule.VersionPolicy.IVersions, io.reactivex.rxjava3.functions.Supplier<Any> {

    /** Kind 1 without an id: the value a completed request gives (get). */
    constructor(kind: Int) : this(0, kind)

    /** A successful result, for a request that completed. */
    override fun get(): Any = Result.success(Unit)

    /**
     * Result type depends on kind; callers must cast to the shape of the kind they built.
     */
    override fun apply(t: Any): Any = when (kind) {
        // The first profile with this id, if any.
        0 -> Optional.ofNullable((t as List<FwProfile>).firstOrNull { it.id == id })
        // The first queue with this id, if any.
        2 -> Optional.ofNullable((t as List<ChatQueue>).firstOrNull { it.a == id })
        // The value, capped at the id.
        3 -> {
            // Example with id 5: input 8 gives 5, input 3 gives 3.
            val value = (t as Number).toInt()
            if (value > id) {
                id
            } else {
                value
            }
        }
        // The entry with this id; throws NoSuchElementException if there is none.
        4 -> (t as List<CallEntry>).first { it.id == id }
        // Ignores the input and always yields the id.
        5 -> id
        // The present value, else the id.
        6 -> (t as Optional<Int>).orElse(null) ?: id
        // The conference with this id, or an active one when the id is -1.
        7 -> Optional.ofNullable(
            (t as List<Conference>).firstOrNull { id == it.id.id || (id == -1 && it.isActive) },
        )
        8 -> {
            val calls = t as List<Call>
            val updates = calls.map { call ->
                val stream = (call as SipCall).stateStream
                // Each call's state stream is mapped with this id; the per-call streams are
                // combined below.
                Outlines.streamOf(stream, stream).map(CallFunction(call, id, 10))
            }
            RxCollections.combine(updates).map(DialerFunctions.RESULT_MAPPER)
        }
        9 -> {
            val pair = t as Pair<Call, Int?>
            val call = pair.first
            // A null count throws NullPointerException.
            val count = pair.second!!
            val sipCall = call as SipCall
            Completable.fromAction(CallAction(sipCall, id, count))
        }
        // A page of messages; it is the last one when it holds fewer messages than the id.
        10 -> {
            val messages = t as List<app.chat2.ChatMessageItem>
            // Example with id 20: 12 messages mark the last page, 20 do not.
            MessagesPage(messages, messages.size < id)
        }
        // Whether a conference has this id, or is active when the id is -1.
        16 -> (t as List<Conference>).any { it.id.id == id || (id == -1 && it.isActive) }
        // Whether the conference with this id is active.
        17 -> (t as List<Conference>).firstOrNull { it.id.id == id }?.isActive ?: false
        // The chat id with the contact it was opened for (the contact badge's chat button, 18).
        else -> Pair(id, t as UserInfo)
    }

    /**
     * Kinds 11 and 12 match status and file-progress notifications; any other kind treats the
     * input as typing and filters by conversation id.
     */
    override fun test(t: Any): Boolean = when (kind) {
        11 -> (t as NotificationChatMessageStatus).conversationId == id
        12 -> (t as NotificationChatFileProgress).conversationId == id
        else -> (t as ChatTyping).conversationId == id
    }

    override fun getLocalVersion(context: Context, key: String): Int = id

    /**
     * Always 0, whatever the key or default.
     */
    override fun getRemoteVersion(context: Context, key: String, defaultValue: Boolean): Int = 0
}
