package assistant

/** The call to the one callable number of the contact was started. */
class CallStarted private constructor() : CallResult {
    override fun toString(): String = "CallStarted"

    companion object {
        @JvmField
        val INSTANCE = CallStarted()
    }
}
