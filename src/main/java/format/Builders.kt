package format

/** Starts a StringBuilder with text and numbers in turn, as the log lines build their messages. */
object Builders {
    @JvmStatic
    fun builder(first: String, a: Int, second: String, b: Int, third: String): StringBuilder =
        StringBuilder().append(first).append(a).append(second).append(b).append(third)
}
