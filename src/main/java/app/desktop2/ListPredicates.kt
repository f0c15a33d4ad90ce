/*
 * Small reusable RxJava steps chosen by index. As a predicate, it passes a Boolean through
 * unchanged. As a function, index 0 maps an optional's content and index 3 discards a Boolean as
 * Unit. Every other index tests a list for being non-empty, so NON_EMPTY_LIST, NON_EMPTY_LIST_2
 * and NON_EMPTY_LIST_3 behave alike.
 */
package app.desktop2

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import optionals.OptionalMapper
import java.util.Optional

class ListPredicates(
 private val index: Int,
) : Predicate<Any>, Function<Any, Any> {

    override fun test(it: Any): Boolean {
       return it as Boolean
    }

    override fun apply(t: Any): Any {
        val it = t
        return when (index) {
            0 -> (it as Optional<*>).map(OptionalMapper(9))
            1 -> !(it as List<*>).isEmpty()
            3 -> {
                it as Boolean
                Unit
            }
            else -> !(it as List<*>).isEmpty()
        }
    }

    companion object {
        @JvmField
        val STATE_PRESENT = ListPredicates(0)

        @JvmField
        val NON_EMPTY_LIST = ListPredicates(1)

        @JvmField
        val NON_EMPTY_LIST_2 = ListPredicates(2)

        @JvmField
        val TO_UNIT = ListPredicates(3)

        @JvmField
        val NON_EMPTY_LIST_3 = ListPredicates(4)
    }
}
