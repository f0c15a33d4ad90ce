package sorting

import app.conference.schedule.Conference

/**
 * The order of the meeting list: ongoing (active) conferences first, then by start date, and by
 * name where two start together.
 */
class ConferenceListComparator : Comparator<Conference> {
    override fun compare(a: Conference, b: Conference): Int =
        compareValuesBy(a, b, { !it.isActive }, { it.startDate.timeInMillis }, { it.name })
}
