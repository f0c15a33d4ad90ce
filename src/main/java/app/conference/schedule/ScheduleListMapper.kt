/*
 * Builds the schedule list's streams for the view model, chosen by kind. Kind 0 takes a Boolean
 * and rebuilds the filtered list whenever the schedules change. Any other kind deletes a batch of
 * requests and reports the outcome.
 */
package app.conference.schedule

import app.util.mergeAll
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest
import io.reactivex.rxjava3.functions.Function

internal class ScheduleListMapper(val viewModel: ScheduleViewModel2, private val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any = when (kind) {
        0 -> {
            val communicationMode = it as Boolean
            val presenter = viewModel.presenter as ScheduleListPresenter
            // switchMap drops the previous ContactFlow each time the schedules emit, so only the
            // latest list is filtered against the search text.
            presenter.conferenceRepository.schedules
                    .switchMap(ContactFlow(presenter, viewModel.searchTextStream, communicationMode, 2))
        }
        else -> {
            (it as List<DeleteScheduleRequest>)
                .map { request ->
                    val presenter = viewModel.presenter as ScheduleListPresenter
                    // firstOrError takes only the schedule's current value and fails if the stream
                    // ends without one; each request then yields itself once its deletion
                    // completes.
                    presenter.scheduleRepository.getSchedule(request.scheduleIdentity)
                            .firstOrError()
                            .flatMapCompletable { schedule -> presenter.deleteSchedule(schedule, request) }
                            .toSingleDefault(request)
                }
                .mergeAll()
                .map(ParticipantFunctions.TO_PARTICIPANT_LIST)
                // The outcome goes to the screen (deleteResultStream); a failure ends only this
                // batch, so later deletions still run.
                .doOnSuccess { viewModel.deleteResults2.onNext(Result.success(it as? List<*> ?: emptyList<Any>())) }
                .doOnError { viewModel.deleteResults2.onNext(Result.failure(it)) }
                .onErrorReturn { emptyList<Any>() }
        }
    }
}
