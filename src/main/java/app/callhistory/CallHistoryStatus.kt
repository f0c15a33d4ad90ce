package app.callhistory

/**
 * How far an agent has dealt with a queue call in the history. The order follows the server's
 * QueueCallDealStatus (NotDealt, Dealing, Dealt), which CallHistoryManager maps by position.
 */
enum class CallHistoryStatus {
    NotDealt,
    Skipped,
    Done
}
