package oa

/**
 * What a chat view model's request is, for its log line ("<what> - done" or "... - failed"): the
 * description supplier that the result logging (DispatchConsumer case 8, LogHelpers.logResult) is given, one
 * constant per request stream.
 */
class d1_2 private constructor(private val what: String) : () -> Any? {

    override fun invoke(): Any? = what

    companion object {
        @JvmField
        val d0 = d1_2("react to message")

        @JvmField
        val e0 = d1_2("forward messages")

        @JvmField
        val f0 = d1_2("edit message")

        @JvmField
        val g0 = d1_2("delete message")

        @JvmField
        val h0 = d1_2("send message")
    }
}
