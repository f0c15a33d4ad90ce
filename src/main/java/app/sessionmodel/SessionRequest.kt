package app.sessionmodel

/** The session request under the name that ErrorHandlerReference imports; it is app.auth's. */
typealias SessionRequest = app.auth.SessionRequest
