/*
 * Shared RxJava functions and a predicate, chosen by kind and exposed as singletons, with some
 * under two names. As a Function, kind 0 wraps a Preview in an Optional and kind 1 returns a
 * DestinationInfo's id. Kind 3 reports whether a list is non-empty. Kinds 2 and 4 both return true
 * only when neither flag of a Boolean pair is set.
 */
package app.notifications

import app.desktop.DestinationInfo

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.util.Optional

class CommonFunctions(@JvmField val kind: Int) : Function<Any, Any>, Predicate<Any> {

    companion object {
        @JvmField
        val WRAP_OPTIONAL: CommonFunctions = CommonFunctions(0)

        @JvmField
        val DESTINATION_ID: CommonFunctions = CommonFunctions(1)

        @JvmField
        val BOTH_FALSE: CommonFunctions = CommonFunctions(2)

        @JvmField
        val NOT_EMPTY: CommonFunctions = CommonFunctions(3)

        @JvmField
        val BOTH_FALSE_OTHER: CommonFunctions = CommonFunctions(4)

        // The same functions under the names the notification coordinator reads.
        @JvmField
        val unwrapField: CommonFunctions = DESTINATION_ID

        @JvmField
        val notBoth: CommonFunctions = BOTH_FALSE

        @JvmField
        val notEmpty: CommonFunctions = NOT_EMPTY

        @JvmField
        val notEither: CommonFunctions = BOTH_FALSE_OTHER

        @JvmStatic
        fun getSharedState(): SharedState {
            // The held value is cast to SharedState, so any other type fails with
            // ClassCastException.
            return SharedStateHolder.state.value as SharedState
        }
    }

    override fun apply(value: Any): Any {
        val preview: Preview?
        when (kind) {
            0 -> {
                // A null value fails at !! with NullPointerException rather than giving an empty
                // Optional.
                preview = value as Preview?
                return Optional.of(preview!!)
            }
            1 -> return (value as DestinationInfo).id
            3 -> {

                val param = value as List<*>
                return !param.isEmpty()

            }
            else -> {
                // Kinds 2 and 4 share this branch: (false, false) gives true, and any pair with a
                // true flag gives false.
                val param = value as Pair<Boolean, Boolean>
                val a: Boolean = param.first
                val b: Boolean = param.second
                return !a && !b
            }
        }
    }

    /**
     * The predicate ignores kind: every instance passes exactly the Boolean values that are false.
     */
    override fun test(obj: Any): Boolean {
        return !(obj as Boolean)
    }
}
