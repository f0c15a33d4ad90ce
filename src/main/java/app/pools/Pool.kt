package app.pools

/** A pool keeping at most [maxSize] released objects for reuse. */
class Pool(@JvmField val maxSize: Int)
