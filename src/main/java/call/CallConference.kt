package call

/**
 * The calls a conference or transfer is being prepared from: whether one of them is active,
 * whether one waits on hold, and the call it started from.
 */
data class CallConference(val hasActiveCall: Boolean, val hasHeldCall: Boolean, val originalCall: Any?)
