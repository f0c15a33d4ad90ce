package app.push

data class Call2(
    override val subscriptionData: SubscriptionData,
    val person: Contact2,
    val replaces: String,
    val localConnectionId: Int?,
    val reason: CallReason,
) : PushEvent {
    override fun toString(): String {
        // Printed as "Call(...)" rather than the class name Call2.
        return "Call(subscriptionData=$subscriptionData, person=$person, replaces=$replaces, localConnectionId=$localConnectionId, reason=$reason)"
    }
}
