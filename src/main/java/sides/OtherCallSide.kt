package sides

import com.telvafen.myphone.proto.OptConnectParticipant

/**
 * Which connections of a call are joined into a conference: only the party at the other end
 * (the call already is, or is held beside, the conference) or both this phone and that party.
 */
enum class OtherCallSide(val participants: OptConnectParticipant) {
    Other(OptConnectParticipant.OTHER_CONNECTION),
    Both(OptConnectParticipant.BOTH_CONNECTIONS),
}
