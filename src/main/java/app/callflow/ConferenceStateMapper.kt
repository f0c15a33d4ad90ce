package app.callflow

import app.chats.data.MyPhoneState
import app.conference.schedule.Action1ParticipantToParticipant2
import app.conference.schedule.Conference
import app.conference.schedule.ScheduledMeetingType
import app.util.ConferenceId
import app.util.DateParser
import com.telvafen.myphone.proto.ConferenceParticipant
import com.telvafen.myphone.proto.ConferenceState
import com.telvafen.myphone.proto.MeetingType
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import textutil.normalizeForSearch

/**
 * The conference list of ConferenceService (kind 0): the server's conferences of a connection
 * state, read into [Conference]s again on each change of that state's conference list.
 */
class ConferenceStateMapper(val service: ConferenceService, val kind: Int) : Function<Any, ObservableSource<Any>> {
    override fun apply(state: Any): ObservableSource<Any> =
        (state as MyPhoneState).conferenceStates.map { conferences ->
            @Suppress("UNCHECKED_CAST")
            (conferences.itemsList as List<ConferenceState>).map(::toConference) as Any
        }

    companion object {
        /** One server conference as the meeting screens show it; its participants as ConferenceParticipant2. */
        @JvmStatic
        fun toConference(state: ConferenceState): Conference {
            @Suppress("UNCHECKED_CAST")
            val participants = (state.participants.items as List<ConferenceParticipant>)
                .map(Action1ParticipantToParticipant2)
            return Conference(
                ConferenceId(state.id),
                ScheduleIdentity(state.scheduleID, state.pinCode),
                if (state.type == MeetingType.AudioConference) ScheduledMeetingType.Audio else ScheduledMeetingType.Video,
                state.isActive,
                state.name,
                state.name.normalizeForSearch(),
                state.description,
                DateParser.parseUtc(state.startAt),
                DateParser.parseUtc(state.endAt),
                participants,
                // A conference the user may not act on is shown read-only.
                state.disableUserInteractions,
                // The server's conference state carries no privacy flag: a listed conference is
                // one the user may see.
                false,
            )
        }
    }
}
