/*
 * Stateless callbacks for the car streams, shared through the companion instances. They cover
 * reading the contact name-order flag, merging contact search results, checking an Optional and
 * comparing search text.
 */
package app.car

import com.telvafen.myphone.proto.ResponseSystemParameters
import app.contacts2.ContactsResponse
import app.presence.GroupMembersData
import app.chats.data.MyPhoneState
import java.util.Optional
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

/**
 * One class serves as several functional interfaces. Kind picks the behaviour for apply only;
 * the other methods ignore kind.
 */
class CarSharedFunctions(private val kind: Int) :
    Function<Any, Any>, Predicate<Any>, io.reactivex.rxjava3.functions.BiPredicate<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(it: Any): Any {
        return when (kind) {
            // Kind 0 reads the last-first flag from the server's system parameters. Any other kind
            // maps a MyPhoneState's systemParameters through the kind-0 instance to reach the same
            // flag.
            0 -> (it as ResponseSystemParameters).getIsLastFirst()
            else -> (it as MyPhoneState).systemParameters.map(SYSTEM_PARAMETERS)
        }
    }

    /**
     * Merges server and device search results. Server contacts come first in the joined list, and
     * sortedWith is stable, so contacts that ContactComparator ranks equal keep that order. Only
     * the first 20 survive: 15 server contacts plus 12 device contacts give 20.
     */
    override fun apply(t: Any, u: Any): Any {
        val serverResp = t as ContactsResponse
        val androidResp = u as ContactsResponse
        return (serverResp.contacts + androidResp.contacts).sortedWith(ContactComparator()).take(20)
    }

    override fun test(data: Any): Boolean {
        // True only when the Optional holds a value.
        return (data as Optional<*>).isPresent
    }

    override fun test(t1: Any, t2: Any): Boolean {
        val a = t1 as GroupMembersData
        val b = t2 as GroupMembersData
        // Two GroupMembersData count as equal when their search text matches, whatever else
        // differs.
        return a.searchText == b.searchText
    }

    companion object {
        @JvmField
        val SYSTEM_PARAMETERS = CarSharedFunctions(0)

        @JvmField
        val STATE_PARAMETERS = CarSharedFunctions(1)

        @JvmField
        val IS_PRESENT = CarSharedFunctions(2)

        @JvmField
        val SAME_SEARCH_TEXT = CarSharedFunctions(3)
    }
}
