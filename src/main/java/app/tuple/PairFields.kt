package app.tuple

/**
 * Pair's two values under the names the tuple code reads them by: i_2 the first, V the second.
 */
val Pair<*, *>.i_2: Any? get() = first

val Pair<*, *>.V: Any? get() = second
