package app.callflow

import com.telvafen.myphone.proto.RequestChangeConference

private class DeleteConferenceRequest(private val pin: String) : (Boolean) -> Any {
  override fun invoke(enableModeration: Boolean) =
    RequestChangeConference.newBuilder().apply {
      source = "delete"
      // Delete needs no target, so any previous one is cleared.
      clearTarget()
      // The PIN is set only when moderation is off.
      if (!enableModeration) mode = pin
    }.build()
}
