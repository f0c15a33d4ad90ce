/*
 * Bundles several small RxJava mapping functions and one equality test into a single class whose
 * instances differ only by index, exposed as shared constants in the companion. apply casts its
 * argument according to index and returns a String, a Boolean or Unit. test ignores index and
 * compares two Optional connection slots by the id of their initial data, so two emissions with
 * the same id count as equal.
 */
package app.tasks

import app.call2.CallConnection
import app.call2.SessionSource
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

// Shared mapping and comparison functions; [index] selects the mapping used by apply.
class OptionalValueMapper(@JvmField val index: Int) : Function<Any, Any>, io.reactivex.rxjava3.functions.BiPredicate<Any, Any> {
    override fun apply(t: Any): Any {
        return when (index) {
            0 -> (t as CharSequence).toString()
            1 -> {
                val state = t as KeypadState
                // True unless the mode is NoCalls or InCall; every other KeypadMode counts as
                // available.
                state.action != KeypadMode.NoCalls && state.action != KeypadMode.InCall
            }
            2 -> {
                t as KeypadMode
                // Only the fact that a value arrived survives; the cast still throws for anything
                // that is not a KeypadMode.
                Unit
            }
            3 -> {
                val optional = t as Optional<*>
                // An empty Optional gives a null connection; a present value must be a
                // SessionSource and then a CallConnection, or the casts throw.
                val connection = (if (optional.isPresent) optional.get() else null) as SessionSource?
                val name = if (connection != null) (connection as CallConnection).initialData.id else null
                // A missing connection or a null id yields the fallback, so apply never returns
                // null here.
                name ?: ""
            }
            else -> {
                t as Optional<*>
                Unit
            }
        }
    }

    /**
     * Two empty Optionals compare equal, and so do an empty one and a present one whose id is
     * null, since both sides reduce to null.
     */
    override fun test(t1: Any, t2: Any): Boolean {
        val optional1 = t1 as Optional<*>
        val optional2 = t2 as Optional<*>
        val connection1 = (if (optional1.isPresent) optional1.get() else null) as SessionSource?
        val name1 = if (connection1 != null) (connection1 as CallConnection).initialData.id else null
        val connection2 = (if (optional2.isPresent) optional2.get() else null) as SessionSource?
        val name2 = if (connection2 != null) (connection2 as CallConnection).initialData.id else null
        return name1 == name2
    }

    companion object {
        @JvmField
        val TO_STRING = OptionalValueMapper(0)

        @JvmField
        val IS_ACTION_AVAILABLE = OptionalValueMapper(1)

        @JvmField
        val ACTION_TO_UNIT = OptionalValueMapper(2)

        @JvmField
        val SESSION_ID = OptionalValueMapper(3)

        @JvmField
        val OPTIONAL_TO_UNIT = OptionalValueMapper(4)

        /**
         * Its apply falls to the else branch; what sets it apart is test, which every instance
         * shares regardless of index.
         */
        @JvmField
        val SAME_SESSION = OptionalValueMapper(5)
    }
}
