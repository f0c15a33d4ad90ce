package app.chatlist

/**
 * Outcome of one chat list request (archive, delete, ...): the stream maps a failure that is an
 * Exception to [RequestError] (ChatListFunctions.THROWABLE_TO_ERROR) and a completed request to
 * [RequestOk]; the list then filters on the two (IS_ERROR, IS_OK).
 */
sealed class RequestState

/** The request failed with [throwable]. */
class RequestError(val throwable: Throwable) : RequestState()

/** The request went through. */
object RequestOk : RequestState()
