package common

/** The three values a load is asked with, in the order of the load's parameters. */
data class LoadParams(val first: Any?, val second: Any?, val third: Any?)
