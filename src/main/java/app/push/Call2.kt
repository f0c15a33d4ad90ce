package app.push

data class Call2(
    override val subscriptionData: SubscriptionData,
    val person: Contact2,
    val replaces: String,
    val localConnectionId: Int?,
    val reason: CallReason,
) : PushEvent {
    /** The fields under the names the older push flow reads them by. */
    val action: CallReason get() = reason
    val callId: String get() = replaces
    val lineIndex: Int? get() = localConnectionId
    val details: Contact2 get() = person

    override fun toString(): String {
        // Printed as "Call(...)" rather than the class name Call2.
        return "Call(subscriptionData=$subscriptionData, person=$person, replaces=$replaces, localConnectionId=$localConnectionId, reason=$reason)"
    }
}
