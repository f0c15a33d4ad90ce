/*
 * Builds a RequestChangeConference tagged "delete" with its target cleared, adding the PIN as mode
 * only when the invoke flag turns moderation off.
 */
package app.callflow

import com.telvafen.myphone.proto.RequestChangeConference
import com.telvafen.myphone.proto.RequestChangeConferenceKt

class DeleteConferenceRequest(private val pin: String) : (Boolean) -> Any {
  override fun invoke(enableModeration: Boolean) =
    RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).apply {
      setSource("delete")
      clearTarget()
      if (!enableModeration) setMode(pin)
    }.build()
}
