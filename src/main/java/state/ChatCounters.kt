package state

import com.telvafen.myphone.proto.ResponseUnreadMessagesCount
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The chat unread counters of one session: per conversation id, whether it is read and how many
 * messages came in since ([summaries]); [updates] publishes the map after each change. The
 * server's unread counts replace the map ([apply]); new messages and read marks change it in place
 * (the server-message handler does that). [myNumber] is the own extension's number, whose own
 * removals of a conversation keep its entry.
 */
class ChatCounters(private val ownNumber: () -> String) {

    val myNumber: String get() = ownNumber()

    val summaries = LinkedHashMap<Int, ConversationSummary>()

    val updates: BehaviorSubject<Map<Int, ConversationSummary>> = BehaviorSubject.create()

    /** Takes the server's unread counts: one entry per party whose id is a conversation id. */
    fun apply(counts: ResponseUnreadMessagesCount) {
        summaries.clear()
        for (party in counts.itemsList) {
            val id = party.party.toIntOrNull() ?: continue
            summaries[id] = ConversationSummary(party.count == 0, party.count)
        }
        updates.onNext(summaries)
    }
}
