package app.dispatch4

/**
 * A data class compares by value, so two tuples with equal fields are equal.
 */
data class SixTuple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?
) {
    override fun toString(): String = "($first, $second, $third, $fourth, $fifth, $sixth)"
}
