/*
 * Builds a RequestChangeConference tagged "add" for the participant number, taking a moderation
 * flag when invoked.
 */
package app.callflow

import com.telvafen.myphone.proto.RequestChangeConference
import com.telvafen.myphone.proto.RequestChangeConferenceKt

class AddParticipantRequest(
  private val participantNumber: String,
  private val participantPin: String
) :
  (Boolean) -> Any {
  override fun invoke(enableModeration: Boolean) =
    RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).apply {
      setSource("add")
      setConferenceId(participantNumber)
      // The PIN goes into the mode only when moderation is off.
      if (!enableModeration) setMode(participantPin)
    }.build()
}
