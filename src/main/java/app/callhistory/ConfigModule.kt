package app.callhistory

/**
 * The call history source as CallHistoryService declares itself: the tag interface that
 * CallHistoryManager receives and casts back to CallHistoryService.
 */
typealias ConfigModule = CallHistoryMarker
