package mappers

import app.conference.schedule.ParticipantFunctions
import app.conference.schedule.ScheduleFormState
import app.conference.schedule.SchedulePresenter
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

/**
 * Puts participants into a schedule form, the kind naming the step:
 * 29 adds the picked participants in [value] to the form it is given (the schedule view model is
 * the target), 27 builds a new schedule's form (the presenter is the target) with the numbers in
 * [value] looked up as its participants.
 */
class UploadMapper(val target: Any, val kind: Int, val value: Any?) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any =
        when (kind) {
            27 -> {
                val presenter = target as SchedulePresenter
                val numbers = value as Set<String>
                presenter.loadSchedule(ScheduleIdentity.Empty).flatMap { form ->
                    presenter.resolveParticipantsAndModerators(numbers, emptySet(), emptySet())
                        .map { participants ->
                            form.updateParticipants(participants)
                            form
                        }
                }
            }
            else -> {
                val form = t as ScheduleFormState
                Maybe.just(ParticipantFunctions.ADD_PARTICIPANTS.apply(form, value as List<*>))
            }
        }
}
