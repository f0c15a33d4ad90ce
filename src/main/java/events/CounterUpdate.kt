package events

/**
 * A counter change the call history screen hands to the current profile: IntMatcher's editor write
 * (its id 1), which stores the last viewed missed call (-1: none seen yet).
 */
typealias CounterUpdate = app.callflow.IntMatcher
