/*
 * Holds four nullable values of any type; toString prints them as a parenthesized tuple.
 */
package app.dispatch4

data class Quadruple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?

) {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
