package app.session

/**
 * The session's data under the names that the notification setup's pass-through arms cast to:
 * a snapshot of the open session (its URLs, id, timeout, version and features) and the server's
 * answer to the session request.
 */
typealias SessionSnapshot = ConnectionData

typealias SessionResult = app.auth.SessionInfo
