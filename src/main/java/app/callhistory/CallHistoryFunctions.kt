/*
 * A single class serves as both an RxJava Function and Predicate, with the mode choosing the
 * behaviour, and named companion instances fix each mode. apply has its own branches for modes 0,
 * 1, 2, 4, 5, 6, 8 and 10; for any other mode it expects a Unit and returns false. test has
 * branches for 3 and 7; any other mode passes a pair only when its second value is Any or Missed.
 */
package app.callhistory

import app.chats.data.MyPhoneState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.just
import com.telvafen.myphone.ResponseException
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class CallHistoryFunctions(val mode: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any {
        return when(this.mode) {
            0 -> {
                (t as Number).toInt() == 0
            }
            1 -> {
                (t as Array<*>).map { it as CallHistoryListItem }
            }
            2 -> {
                t as Throwable

                // Both branches return an Observable: a ResponseException becomes an error, and
                // any other throwable is emitted as an item.
                if (t is ResponseException) {
                    Observable.error(t)
                } else {
                    just(t)
                }
            }
            4 -> {
                t as Pair<*, *>
                Unit
            }
            5 -> {
                (t as MyExtensionInfo).missedCallsCount
            }
            6 -> {
                t as MyPhoneState
                // Maps the state's extension states through EXTENSION_INFO, so each extension info
                // becomes its missedCallsCount.
                t.extensionStates.map(EXTENSION_INFO)
            }
            8 -> {
                (t as Pair<*, *>)
                Unit
            }
            10 -> {
                (t as Pair<*, *>)
                true
            }
            else -> {
                t as Unit
                false
            }
        }
    }

    override fun test(t: Any): Boolean {
        return when(this.mode) {
            3 -> {
                (t as Pair<*, *>).second.let { it as String }.isEmpty()
            }
            7 -> {
                t as Pair<*, *>
                // For (3, 5) the result is true and for (5, 5) it is false. A null in either place
                // fails the !! with a NullPointerException.
                val first = t.first as Int?
                val second = t.second as Int?
                first!! < second!!
            }
            else -> {
                (t as Pair<*, *>).second.let { it as CallHistoryType? }.let {
                    it == CallHistoryType.Any || it == CallHistoryType.Missed
                }
            }
        }
    }

    companion object {
        @JvmField val IS_ZERO = CallHistoryFunctions(0)
        @JvmField val TO_LIST = CallHistoryFunctions(1)
        @JvmField val TO_ERROR = CallHistoryFunctions(2)
        @JvmField val IS_EMPTY_STRING = CallHistoryFunctions(3)
        @JvmField val TO_UNIT = CallHistoryFunctions(4)
        @JvmField val EXTENSION_INFO = CallHistoryFunctions(5)
        @JvmField val STATE_SOURCE = CallHistoryFunctions(6)
        @JvmField val LESS_THAN = CallHistoryFunctions(7)
        @JvmField val UNIT_ON_SEEN = CallHistoryFunctions(8)
        /**
         * Modes 9 and 11 have no branch of their own. As a Function each returns false for a Unit,
         * and as a Predicate each falls to test's last branch.
         */
        @JvmField val ALWAYS_FALSE = CallHistoryFunctions(9)
        @JvmField val ALWAYS_TRUE = CallHistoryFunctions(10)
        @JvmField val ALWAYS_FALSE_ON_ELEMENT = CallHistoryFunctions(11)

        // The steps of the presenter's missed-call stream under the names it reads them by: the
        // controller state switched to its missed-call counts, a count that grew (paired with the
        // one before), shown lists that hold missed calls (Any or Missed), and the unit signals.
        @Suppress("UNCHECKED_CAST")
        @JvmField val switchToUpdates = STATE_SOURCE as Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>
        @JvmField val updateFilter: Predicate<Any> = LESS_THAN
        @JvmField val updateMapper: Function<Any, Any> = UNIT_ON_SEEN
        @JvmField val stateFilter: Predicate<Any> = ALWAYS_FALSE
        @JvmField val stateMapper: Function<Any, Any> = TO_UNIT
        @JvmField val refreshMapper: Function<Any, Any> = ALWAYS_FALSE_ON_ELEMENT
    }
}
