package collect

import com.google.common.collect.ComparisonChain

/*
 * Stand-ins for Guava's comparison chain under the short names the track comparators call
 * (com.google.common.collect.ComparisonChain, served; its active and inactive chains are
 * internal): each step compares only while the steps before it tied.
 */
class CompareChain(private val chain: ComparisonChain) {

    fun compareInts(left: Int, right: Int): CompareChain = CompareChain(chain.compare(left, right))

    fun <T> compareWith(left: T, right: T, comparator: Comparator<in T>): CompareChain =
        CompareChain(chain.compare(left, right, comparator))

    fun result(): Int = chain.result()

    companion object {
        /** A chain whose outcome is already [result] (a non-zero result decides it). */
        @JvmStatic
        fun fromResult(result: Int): CompareChain = CompareChain(ComparisonChain.start().compare(result, 0))
    }
}

/** The chain nothing has decided yet. */
object ActiveChain {
    @JvmField
    val INSTANCE: CompareChain = CompareChain(ComparisonChain.start())
}
