/*
 * A generic, covariant five-value holder whose toString prints the values as a parenthesized,
 * comma-separated tuple.
 */
package app.dispatch4

data class Quintuple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
