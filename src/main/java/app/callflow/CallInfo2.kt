package app.callflow

import java.util.Optional

/**
 * One call as the server reports it in a LocalConnection: its id and state, the owner and the other
 * party, what may be done with it, its recording state, the CRM contact url, the call-screening
 * text, and the conference it is in, if any.
 */
data class CallInfo2(
    val id: Int,
    val state: ConnectionState,
    val owner: Party,
    val party: Party,
    val features: Set<CallFeature>,
    val recordingState: RecordingState,
    val crmContactUrl: String,
    val callScreening: String,
    val conference: Optional<ConferenceInfo>,
) {
    /** The recording state under the name the audio routing reads it by. */
    val holdState: RecordingState get() = recordingState

    /** The server's id of the call's connection, as join requests name it (LocalConnection id). */
    val diId: Int get() = id

    /** The other party of the call (name, number and its type as callMode), as the conference functions read it. */
    val callData: Party get() = party
}

/** A party's number type under the name the conference call functions read it by. */
val Party.callMode: app.blocklist.NumberType get() = type
