package app.push

/**
 * A parsed PUSH message: an incoming or ended call, a missed call, a chat message or a bare
 * subscription update. Every kind carries the subscription it was sent for.
 */
interface PushEvent {
    val subscriptionData: SubscriptionData

    /** The subscription the message was sent for, as the older push flow reads it. */
    fun data(): SubscriptionData = subscriptionData

    /** The same subscription under the name the older push flow's unsubscribe reads. */
    fun subscription(): SubscriptionData = subscriptionData
}
