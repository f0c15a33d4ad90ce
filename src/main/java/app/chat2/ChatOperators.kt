/*
 * Packs many small Rx callbacks into one class: the integer kind picks what apply and test do, and
 * the companion holds named shared instances for operator chains. The one-argument apply turns
 * protocol messages (typing, message status, file progress, my-messages responses) into chat
 * models and does small casts and conversions. The two-argument apply merges history results,
 * chooses a status line, or maintains a map of typing events per chat, while test handles
 * booleans, strings and chat event types. Several companion names share a kind and so behave
 * alike, and a kind given to a method that does not list it falls to that method's else branch.
 */
package app.chat2

import io.reactivex.rxjava3.core.Single
import app.common.toChatFileInfo
import app.session.ConnectedState
import app.desktop.Profile as ProfileEntry
import app.audio.PredicateAdapter
import com.telvafen.myphone.proto.ChatTyping
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageStatus
import com.telvafen.myphone.proto.ResponseMyMessages
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * Kinds are not validated; a value of the wrong type for the chosen kind fails with
 * ClassCastException at the cast.
 */
class ChatOperators(@JvmField val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

    override fun apply(o1: Any, o2: Any): Any =
        when (kind) {
            2 -> {
                o1 as Unit
                o2 as Boolean
            }


            // Example: regular "online" with typing "" gives "online"; any non-empty typing text
            // replaces the regular status.
            10 -> {
                val regularStatus = o1 as String
                val typingStatus = o2 as String
                if (typingStatus.length != 0) typingStatus else regularStatus
            }

            // Two MessagesResults concatenate their messages, keep the second's hasNext and prefer
            // its lastSyncedSequence, falling back to the first's when it is null. A following
            // TailResult turns the merge into a TailResult holding both message lists; a
            // TailResult in first position, or any other type, throws AssertionError.
            13 -> {
                val o1Update = o1 as ChatUpdate
                val o2Update = o2 as ChatUpdate
                when (o1Update) {
                    is MessagesResult -> when (o2Update) {
                        is MessagesResult -> MessagesResult(
                            messages = o1Update.messages + o2Update.messages,
                            lastSyncedSequence = o2Update.lastSyncedSequence
                                ?: o1Update.lastSyncedSequence,
                            hasNext = o2Update.hasNext
                        )

                        is TailResult -> TailResult(
                            messages = o1Update.messages + o2Update.messages,
                            lastSeenSequence = o2Update.lastSeenSequence,
                            hasPrevious = o2Update.hasPrevious
                        )

                        else -> throw AssertionError("unexpected intermediate event inside requestMessagesTail")
                    }

                    else -> throw AssertionError("unexpected intermediate event inside requestMessagesTail")
                }
            }

            else -> {
                // Every kind other than 2, 10 and 13 reaches this branch. The map is mutated in
                // place and returned, so the caller gets the same instance on every call, and the
                // first argument must be mutable.
                val map = o1 as MutableMap<Int, MutableList<TypingEvent>>
                val newEvent = o2 as TypingSignal
                val iterator = map.entries.iterator()
                val currentTimeMillis = System.currentTimeMillis()
                while (iterator.hasNext()) {
                    val value = iterator.next().value
                    // All lists are pruned against the one timestamp taken before the loop.
                    val expiry = TypingExpiry(currentTimeMillis, newEvent)
                    value.removeIf(PredicateAdapter(expiry, 5))
                }
                // Only TypingEvent signals are stored; any other signal just prunes.
                val typingEvent = if (newEvent is TypingEvent) newEvent else null
                if (typingEvent != null) {
                    val chatId = typingEvent.chatId
                    // Example: if chat 7 has no entry it gets a new one-element list; otherwise
                    // the event is appended to its list.
                    if (!map.containsKey(chatId)) {
                        map[chatId] = mutableListOf(typingEvent)
                    } else {
                        map[chatId]?.add(typingEvent)
                    }
                }
                map
            }
        }

    override fun apply(p1: Any): Any =
        when(kind) {
            1 -> {
                // True and false both map to Update.
                p1 as Boolean
                UpdateStatus.Update
            }
            4 -> {
                p1 as Boolean?
                TailRequest
            }
            // Duplicates collapse; toSet keeps first-occurrence order.
            5 -> (p1 as List<*>).toSet()
            // An empty Optional, a null profile or a null status text all give an empty string.
            6 -> (p1 as Optional<ProfileEntry?>).orElse(null)?.statusText() ?: ""
            9 -> (p1 as List<*>).filter { (it as String).isNotEmpty() }
            11 -> {
                // Every connection state maps to false.
                p1 as ConnectedState
                false
            }
            14 -> Pair(2132017657, p1 as String)
            15 -> p1 as Throwable
            16 -> p1 as List<*>
            // Reads the conversation id nested in the message's conversation info.
            17 -> (p1 as GenericMessage).conversationInfo.conversation.idConversation
            // One update covers all message ids in the notification, paired with the single
            // recipient status they share.
            18 -> (p1 as NotificationChatMessageStatus).let { ReceptionUpdate(
                guids = it.idMessageList.toSet(),
                info = ReceptionInfo(
                    recipient = it.recipientStatus.idRecipient,
                    status = ChatRecipientMapper.deliveryStatusOf(it.recipientStatus)
                )
            ) }
            19 -> (p1 as NotificationChatFileProgress).let { ChatFileUpdate(
                id = it.id,
                chatFile = toChatFileInfo(it.file)
            ) }
            20 -> p1 as Single<*>
            // A chat activity is its own key when the activities are grouped.
            31 -> p1
            22 -> {
                // Throwables that are not Exceptions, such as Errors, are rethrown instead of
                // wrapped, so they end the stream as failures.
                val e = p1 as Throwable
                if (e !is Exception) {
                    throw e
                }
                FailedEvent(e)
            }
            24 -> {
                // The number is ignored; every input gives an empty Optional.
                p1 as Number
                Optional.empty<Any>()
            }
            25 -> {
                p1 as TypingEvent
                TypingRefresh
            }
            26 -> {
                (p1 as ResponseMyMessages).messagesList
                    .map { it.recipientsList.firstOrNull { it.isMe }?.idRecipient?.let { r ->
                        ReceptionRef(it.id, r)
                    } }
                    .filterNotNull()
                    .let { Observable.fromIterable(it) }
            }
            // Builds a new map with new lists, so later pruning of the typing map does not change
            // a snapshot already emitted.
            28 -> (p1 as Map<Int, List<TypingEvent>>)
                .mapValues { it.value.map { e ->
                    TypingTimestamp(
                        profileGuid = e.participantId,
                        typingStarted = e.timestamp
                    )
                } }
            else -> (p1 as ChatTyping).let { TypingEvent(
                System.currentTimeMillis(),
                it.idConversation,
                it.idRecipient
            ) }
        }

    /**
     * Kinds 0 and 3 pass the boolean through unchanged and 7 negates it; any kind not listed, such
     * as 29, keeps only PendingEvent, ActiveEvent and CompletedEvent.
     */
    override fun test(p1: Any): Boolean =
        when(kind) {
            0 -> p1 as Boolean
            3 -> p1 as Boolean
            7 -> !(p1 as Boolean)
            8, 12 -> (p1 as String).isNotEmpty()
            // Passes every chat event type except IdleEvent.
            21 -> (p1 as ChatEventType) != IdleEvent
            // Keeps a chat activity unless it is an empty Optional (no activity).
            32 -> p1 !is Optional<*> || p1.isPresent
            else -> (p1 as ChatEventType).let { it == PendingEvent || it == ActiveEvent || it == CompletedEvent }
        }

    companion object {
        /**
         * TRUE_FILTER and BOOLEAN_FILTER behave the same, and so do NEGATED_FILTER and JOB_IDLE.
         */
        @JvmField val TRUE_FILTER = ChatOperators(0)
        @JvmField val BOOLEAN_FILTER = ChatOperators(3)
        @JvmField val NEGATED_FILTER = ChatOperators(7)
        @JvmField val NON_EMPTY_FILTER = ChatOperators(8)
        @JvmField val NON_EMPTY_FILTER_2 = ChatOperators(12)
        @JvmField val NOT_DEFAULT_FILTER = ChatOperators(21)
        /**
         * In apply, kind 9 removes empty strings from a list of strings.
         */
        @JvmField val NON_EMPTY_LIST_FILTER = ChatOperators(9)
        @JvmField val SUPPORTED_ITEM_FILTER = ChatOperators(29)

        /** A job that is not running (the negation of "running"). */
        @JvmField val JOB_IDLE = ChatOperators(7)
        /** The chat screen's status line: its status, or who types while someone does (kind 10). */
        @JvmField val COMBINE = ChatOperators(10)
        @JvmField val HISTORY_EVENT_MERGER = ChatOperators(13)
        /**
         * Same kind as COMBINE, so it picks the typing text over the regular status in the same
         * way.
         */
        @JvmField val TYPING_STATUS_MERGER = ChatOperators(10)
        @JvmField val FALSE_MAPPER = ChatOperators(11)
        @JvmField val TAIL_REQUEST_MAPPER = ChatOperators(4)
        @JvmField val DEFAULT_STATE_MAPPER = ChatOperators(25)
        @JvmField val ERROR_IDENTITY = ChatOperators(15)
        @JvmField val ERROR_WRAPPER = ChatOperators(22)
        /**
         * Kinds 23 and 27 both reach the one-argument else branch, turning a ChatTyping into a
         * TypingEvent stamped with the current time; as two-argument functions both update the
         * typing map.
         */
        @JvmField val TYPING_EVENT_MAPPER = ChatOperators(23)
        @JvmField val TYPING_EVENT_WRAPPER = ChatOperators(27)
        /**
         * Turns the typing map into TypingTimestamp lists per chat id.
         */
        @JvmField val EVENTS_BY_KEY_MAPPER = ChatOperators(28)
        @JvmField val DELIVERY_MAPPER = ChatOperators(18)
        @JvmField val UPDATE_STATUS_MAPPER = ChatOperators(1)
        @JvmField val MESSAGE_TAIL_MAPPER = ChatOperators(26)
        @JvmField val OPTIONAL_BODY_MAPPER = ChatOperators(6)
        @JvmField val LIST_COPIER = ChatOperators(5)
        @JvmField val MESSAGE_STATUS_MAPPER = ChatOperators(17)
        @JvmField val LIST_IDENTITY = ChatOperators(16)
        @JvmField val FILE_PROGRESS_MAPPER = ChatOperators(19)
        @JvmField val EMPTY_OPTIONAL_MAPPER = ChatOperators(24)
        /**
         * Kind 20 only casts its input to Single.
         */
        @JvmField val IDENTITY_MAPPER = ChatOperators(20)
        @JvmField val ERROR_MESSAGE_MAPPER = ChatOperators(14)
        @JvmField val SECOND_ARG_SELECTOR = ChatOperators(2)
        /** The key a chat activity is grouped by: the activity itself. */
        @JvmField val ACTIVITY_MAPPER = ChatOperators(31)
        /** Keeps the chat activities that are present. */
        @JvmField val ACTIVITY_FILTER = ChatOperators(32)
        /** A typing event becomes a refresh (kind 25), so the typing map drops it once it is old. */
        @JvmField val PRESENCE_ID_KEY_EXTRACTOR = ChatOperators(25)
    }
}
