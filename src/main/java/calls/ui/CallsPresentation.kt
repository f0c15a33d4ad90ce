package calls.ui

/**
 * hasCalls reflects all calls, so it can be true while items is empty when none are ringing.
 */
data class CallsPresentation(
        val hasCalls: Boolean,
        val items: List<CallItem>) {
    /** The rows as the incoming-call screen hands them to its adapter. */
    val calls: List<CallItem> get() = items
}
