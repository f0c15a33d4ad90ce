package myphone

import com.telvafen.myphone.proto.RequestChangeConference
import com.telvafen.myphone.proto.RequestChangeConferenceKt

/**
 * The conference change that adds [participants] (their numbers) to the meeting [meetingId]; as
 * for the other conference changes, the pin is set only when the change does not go by moderation.
 */
class ParticipantsUpdate(val meetingId: Int, val pin: String, val participants: List<String>) : (Boolean) -> Any {
    override fun invoke(enableModeration: Boolean): Any =
        RequestChangeConferenceKt.Dsl(RequestChangeConference.newBuilder()).apply {
            setSource("add")
            setConferenceId(meetingId.toString())
            setDestination(participants.joinToString(","))
            if (!enableModeration) setMode(pin)
        }.build()
}
