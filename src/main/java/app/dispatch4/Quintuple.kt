package app.dispatch4

/**
 * Its toString lists the five values in order, in parentheses.
 */
data class Quintuple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth)"
}
