package callsui

/** What the incoming calls screen is told to do by its view model. */
sealed interface IncomingCallsEvent

/** No incoming call is left: the screen closes. */
object FinishActivityEvent : IncomingCallsEvent {
    override fun toString(): String = "FinishActivityEvent"
}

/** A call was answered: the dialer (the in-call screen) opens. */
object OpenDialerEvent : IncomingCallsEvent {
    override fun toString(): String = "OpenDialerEvent"
}
