package app.callhistory

/**
 * Which calls the history list shows; also the direction of one history record. Any stands for
 * all calls, Abandoned for queue calls that nobody answered.
 */
enum class CallHistoryType {
    Any,
    Missed,
    Received,
    Outgoing,
    Abandoned
}

/** The same call kinds under the name the list and loader classes use. */
typealias CallHistoryType2 = CallHistoryType
