package com.telvafen.myphone.proto

/**
 * Builds a RequestJoinCallParticipantsToConference through its Dsl: the call code sets which
 * connections join (connectParticipant), the local connection id (callId) and marks the request
 * local (setJoinDefaults).
 */
inline fun requestJoinCallParticipantsToConference(
    block: RequestJoinCallParticipantsToConferenceKt.Dsl.() -> Unit,
): RequestJoinCallParticipantsToConference {
    val dsl = RequestJoinCallParticipantsToConferenceKt.Dsl(RequestJoinCallParticipantsToConference.newBuilder())
    dsl.block()
    return dsl._build()
}
