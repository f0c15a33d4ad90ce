package conferencing

import app.conference.schedule.ScheduleFormState
import io.reactivex.rxjava3.functions.Function

/** Kind 4: the listed contacts that the schedule form does not hold as participants yet. */
class ScheduleMapper(val form: ScheduleFormState, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val participants = form.visibleParticipants
        return (t as List<*>).filter { it !in participants }
    }
}
