/*
 * Turns a Boolean into a mute change request for one conference, carrying the pin as mode only
 * when that Boolean is false.
 */
package app.callflow

import com.telvafen.myphone.proto.RequestChangeConference
import com.telvafen.myphone.proto.RequestChangeConferenceKt

class ConferenceMuteRequestBuilder(
    val extensionId: Int,
    val pin: String,
    val muted: Boolean
) : (Boolean) -> RequestChangeConference {

    override fun invoke(changeType: Boolean): RequestChangeConference {
        val builder = RequestChangeConference.newBuilder()
        val dsl = RequestChangeConferenceKt.Dsl(builder)
        dsl.setSource("mute")
        dsl.setConferenceId(extensionId.toString())
        // Destination encodes the flag: muted sends "1", unmuted "0".
        dsl.setDestination(if (muted) "1" else "0")
        if (!changeType) {
            dsl.setMode(pin)
        }
        return dsl.build()
    }
}
