package O7

/**
 * The reactive code's do-nothing callbacks, passed where subscribeBy's defaults would stand;
 * [i] is the completion callback that ignores the end of the stream.
 */
object b_2 {
    @JvmField
    val i: () -> Unit = {}
}
