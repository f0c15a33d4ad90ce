package request

/** A request for the items between [from] and [to]; [append] adds them to what is shown instead of replacing it. */
data class IntervalQuery(val from: Long, val to: Long, val append: Boolean)
