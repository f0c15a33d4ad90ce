/*
 * An immutable group of six values; data class equality and hashCode cover all six, and toString
 * prints them in order.
 */
package app.dispatch4

data class SixTuple<out A, out B, out C, out D, out E, out F>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F
) {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth, $sixth)"
}
