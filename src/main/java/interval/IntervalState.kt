package interval

/** The bounds of a range picked on screen, from [fromValue] to [toValue]. */
data class IntervalState(val fromValue: Long, val toValue: Long)
