/*
 * Maps schedule-form values by kind: finding the conference whose pin matches the form's request,
 * returning or updating the form, filtering a participant list, or deciding a saving flag.
 */
package app.callflow

import app.conference.schedule.Conference
import app.conference.schedule.ReducedConferenceParticipant
import app.conference.schedule.ScheduleFormState
import app.conference.schedule.ScheduleListMappers
import app.functions.Function
import java.util.Optional

class ParticipantSelector(val conferenceOrForm: ScheduleFormState, val kind: Int) :
    Function<Any, Any> {
    override fun apply(item: Any): Any {
        when (kind) {
            0 -> {
                val participants = item as List<Conference>
                // The first match wins; if no conference has the form's PIN the result is an empty
                // Optional.
                return Optional.ofNullable(
                    participants.firstOrNull { it.scheduleIdentity.pin == conferenceOrForm.request.conferencePIN }
                )
            }

            1 -> {
                item as List<ReducedConferenceParticipant>
                // The list is only type-checked; the form is returned unchanged.
                return conferenceOrForm
            }

            2 -> {
                val participants = item as MutableList<ReducedConferenceParticipant>
                conferenceOrForm.setParticipants(participants)
                return conferenceOrForm
            }

            3 -> {
                val (participants, activeOnly) =
                    item as Pair<List<ReducedConferenceParticipant>?, Boolean?>
                // Both pair values must be non-null; a null in either throws NullPointerException.
                participants!!
                // When true the list is filtered and then mapped through ScheduleListMappers; when
                // false it is returned as is.
                if (activeOnly!!) {
                    return participants.asSequence()
                        .filter(ScheduleListMappers.PARTICIPANT_FILTER)
                        .map(ScheduleListMappers.PARTICIPANT_MAPPER)
                        .toList()
                }
                return participants
            }

            else -> {
                item as Boolean
                // True only while the form is saving and the emitted Boolean is false.
                return conferenceOrForm.isSaving && !item
            }
        }
    }
}
