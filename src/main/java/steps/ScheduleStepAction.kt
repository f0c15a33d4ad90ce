package steps

import app.conference.schedule.DialRequest
import app.conference.schedule.JoinConference
import app.conference.schedule.OpenExternalUrl
import app.conference.schedule.ScheduleFormState
import app.conference.schedule.SchedulePresenter
import app.conference.schedule.ScheduleViewModel
import app.conference.schedule.dropParticipant
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A schedule step that gives a Single, the kind naming it:
 * 2 (form, presenter) turns the system parameters into the way the form's meeting is joined: a
 * web meeting (where web meetings are allowed) opens its link, any other joins by the pin;
 * 5 (view model, dial request) calls the participant's number into the conference of the form
 * it is given (joined by the form's pin), giving a Result; 28 (view model, participant id) drops that participant, giving a Result.
 */
class ScheduleStepAction(val first: Any, val kind: Int, val second: Any) : Function<Any, SingleSource<Any>> {

    override fun apply(t: Any): SingleSource<Any> =
        when (kind) {
            5 -> {
                val viewModel = first as ScheduleViewModel
                val request = second as DialRequest
                val form = t as ScheduleFormState
                (viewModel.presenter as SchedulePresenter).conferenceService
                    .joinByPin(form.pin, request.number)
                    .toSingleDefault<Any>(Result.success(Unit))
                    .onErrorReturn { Result.failure<Unit>(it) }
            }
            28 -> {
                val viewModel = first as ScheduleViewModel
                val form = t as ScheduleFormState
                (viewModel.presenter as SchedulePresenter).conferenceService
                    .dropParticipant(form.pin, second as Int)
                    .toSingleDefault<Any>(Result.success(Unit))
                    .onErrorReturn { Result.failure<Unit>(it) }
            }
            else -> {
                val form = first as ScheduleFormState
                val parameters = t as ResponseSystemParameters
                if (form.isVideoEnabled() && !parameters.webMeetingIsDisabled) {
                    Single.just(OpenExternalUrl(form.joinLink))
                } else {
                    Single.just(JoinConference(form.pin))
                }
            }
        }
}
