/*
 * Builds a RequestChangeConference tagged "drop" for a numeric conference id, adding the PIN as
 * mode only without moderation.
 */
package app.callflow

import com.telvafen.myphone.proto.RequestChangeConference
import com.telvafen.myphone.proto.RequestChangeConferenceKt

private class DropParticipantRequest(private val conferenceId: Int, private val pin: String) :
  (Boolean) -> Any {
  override fun invoke(enableModeration: Boolean) =
    RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).apply {
      setSource("drop")
      // The id is sent as decimal text, so 42 becomes "42".
      setConferenceId(conferenceId.toString())
      if (!enableModeration) setMode(pin)
    }.build()
}
