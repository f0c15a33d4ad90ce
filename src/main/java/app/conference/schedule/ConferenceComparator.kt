package app.conference.schedule

import com.telvafen.myphone.proto.ConferenceParticipant

/**
 * Orders a meeting's participants; [kind] picks how. Kind 1 orders them by their status, in the
 * order the statuses are declared (ties are left to the caller, which breaks them by id).
 */
class ConferenceComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = when (kind) {
        1 -> compareValues((o1 as ConferenceParticipant).status.ordinal, (o2 as ConferenceParticipant).status.ordinal)
        else -> throw IllegalStateException("Unknown comparator kind $kind")
    }
}

/** The participant order under the name the meeting list's mappers use. */
typealias ScheduleComparator = ConferenceComparator
