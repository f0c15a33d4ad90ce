package app.session

import app.sessionmodel.SessionRequest

/** Handles one session request and gives back its answer (ErrorHandlerReference's case 10). */
fun interface SessionHandler {
    fun process(request: SessionRequest): Any?
}
