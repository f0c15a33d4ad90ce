package app.call2

/**
 * A call session as handed between the dialer, the video screen and the call lists. The only
 * implementation is CallConnection; callers cast to it for its streams and actions.
 */
interface SessionSource : CallHandle
