package app.timing

/** When a stream was last subscribed to (wall-clock milliseconds; 0 before the first time). */
class SubscriptionClock {
    @Volatile
    var subscribedAt: Long = 0L
}
