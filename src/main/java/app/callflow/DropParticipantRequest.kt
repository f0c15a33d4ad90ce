package app.callflow

import com.telvafen.myphone.proto.RequestChangeConference

private class DropParticipantRequest(private val conferenceId: Int, private val pin: String) :
  (Boolean) -> Any {
  override fun invoke(enableModeration: Boolean) =
    RequestChangeConference.newBuilder().apply {
      source = "drop"
      // The target is the conference id as decimal text.
      target = conferenceId.toString()
      // The PIN goes in the mode field only when moderation is disabled.
      if (!enableModeration) mode = pin
    }.build()
}
