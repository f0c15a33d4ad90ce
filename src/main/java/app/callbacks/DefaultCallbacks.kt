package app.callbacks

/**
 * Handlers for subscriptions that need no work of their own, such as a screen whose stream does its
 * work inside the stream (the BLF screen's list updates) and only needs something to take the result.
 */
object DefaultCallbacks {
    /** Takes an item and does nothing with it. */
    @JvmField
    val FALLBACK: (Any?) -> Unit = { }
}
