// Stand-in for the Kotlin runtime's list copy (toList) under the short name the code calls it by
// (reached here through a short package): i gives a read-only list of the same elements, in order.
package X7

fun i(list: List<*>): List<Any?> = list.toList()
