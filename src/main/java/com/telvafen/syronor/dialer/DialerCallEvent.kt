package com.telvafen.syronor.dialer

/**
 * A request about one call, by its id, that reaches the in-call screen from outside it (a
 * notification action, the call list): answer it, make it the current call, or drop it.
 */
sealed class DialerCallEvent(val callId: String) {
    class Answer(callId: String) : DialerCallEvent(callId)
    class Select(callId: String) : DialerCallEvent(callId)
    class Drop(callId: String) : DialerCallEvent(callId)
}
