/*
 * Holds the schedule screen's reactive steps in one class, and the constructor's selector picks
 * the behavior. The two-argument apply checks a date adjustment against a ScheduleFormState and
 * then applies it. The one-argument apply builds Rx streams, Singles and Maybes from the view
 * model's state, the presenter's conference service and the SIP service. Several selectors read
 * the current form state once and pass it to another instance of this class with a different
 * selector; for example 4, 8, 12 and 14 hand off to 3, 7, 11 and 13. Form dates are Calendars held
 * in BehaviorSubjects, so they are changed in place and then re-emitted so that subscribers see
 * the change.
 */
package app.conference.schedule

import io.reactivex.rxjava3.core.MaybeSource
import app.reactive.maybe.ChainedMaybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import adjustments.DateAdjustment
import attendees.InitialsHelper
import attendees.ScheduleParticipant
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.util.images.DrawableEntity
import com.telvafen.widget.UserImageData
import app.callflow.DeleteConferenceRequest
import app.callflow.ScheduleIdentityMapper
import conferencing.ScheduleMapper
import app.desktop.LogLevel
import helpers.CalendarHelper
import helpers.RxConversions
import helpers.ScheduleDurationHelper
import io.reactivex.rxjava3.core.Observable
import java.text.DateFormat
import java.util.Calendar
import loaders.ConferenceLoader
import mappers.UploadMapper
import pins.PinMatcher
import app.forwarding3.IdPredicateFunction
import steps.ScheduleStepAction
import app.conference.schedule.ContactSyncProcessor
import ui.ContactRequest
import app.shared.SipServiceStreams
import app.forwarding3.IdPredicateFunction as ObservableWrapperHelper
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

/**
 * The selector is fixed at construction and chooses the branch in both apply methods. A value with
 * no branch falls to each method's else case. In the two-argument apply, any selector other than
 * 20 moves the start date. In the one-argument apply, 20, 21 or any other unlisted value builds
 * the final mode stream.
 */
class ScheduleOperations(@JvmField val viewModel: ScheduleViewModel, @JvmField val selector: Int) :
    BiFunction<Any, Any, Any>, Function<Any, Any> {

    // Applies a date adjustment; returns a message resource id when the change is rejected, otherwise 0.
    override fun apply(t: Any, t2: Any): Any {
        // Selector 20 moves the end date, and every other selector moves the start date.
        when (selector) {
            20 -> {
                val adjustment = t as DateAdjustment
                val scheduleFormState = t2 as ScheduleFormState
                // The adjustment is tried on a copy first, so the live end date stays untouched
                // when the change is rejected.
                val calendar: Calendar = CalendarHelper.copy(scheduleFormState.endDate.value as Calendar)
                adjustment.adjust(calendar)
                // The length in minutes from start to the tentative end, cut down to whole
                // minutes. For example, a start of 10:00 with an end of 10:30 moved by +1 hour
                // gives 90.
                val diffInMinutes: Int =
                    ((calendar.timeInMillis - (scheduleFormState.startDate.value as Calendar).timeInMillis) / 60000).toInt()
                val endDate = scheduleFormState.endDate
                val newEndDate: Calendar = CalendarHelper.copy(endDate.value as Calendar)
                adjustment.adjust(newEndDate)

                // The checks run in this order. An end in the past resets the duration to 30.
                // Under 5 minutes is raised to 5. Over 1,440 is cut to 1,440. Only a value from 5
                // to 1,440 inclusive is applied as given. For example, an end moved to 10:02 from
                // a 10:00 start gives 2, so the duration becomes 5 and the min-values message id
                // is returned.
                return if (newEndDate < Calendar.getInstance()) {
                    ScheduleDurationHelper.setDuration(scheduleFormState, 30)
                    R.string.tcx_participant_invite_start_date
                } else if (diffInMinutes < 5) {
                    ScheduleDurationHelper.setDuration(scheduleFormState, 5)
                    R.string.tcx_participant_invite_timer_min_values
                } else if (diffInMinutes <= 1_440) {
                    val end = scheduleFormState.endDate
                    // The live Calendar is changed in place and the same instance is re-emitted.
                    // Changing it alone notifies no subscriber of the subject.
                    adjustment.adjust(end.value as Calendar)
                    val adjusted: Calendar = end.value as Calendar
                    (end.subject as BehaviorSubject<Calendar>).onNext(adjusted)
                    0
                } else {
                    // The too-long case returns the same message id as the too-short case.
                    ScheduleDurationHelper.setDuration(scheduleFormState, 1_440)
                    R.string.tcx_participant_invite_timer_min_values
                }
            }
            else -> {
                val adjustment = t as DateAdjustment
                val scheduleFormState = t2 as ScheduleFormState
                // The duration is read before the start moves, so the end can be shifted
                // afterwards by the same amount and the schedule keeps its length.
                val diffInMinutes: Int = ScheduleDurationHelper.getDurationMinutes(scheduleFormState)
                val tag: String = viewModel.logTag()
                val logger = viewModel.logger
                // The level check skips building the log string when verbose output is off.
                if (logger.minLevel <= LogLevel.Verbose) {
                    val startDate = scheduleFormState.startDate
                    val currentCalendar: String = DateFormat.getDateTimeInstance(2, 3).format(Calendar.getInstance().time)
                    val currentTz: String = Calendar.getInstance().timeZone.displayName
                    logger.writer.log(
                        LogLevel.Verbose,
                        tag,
                        "setStartDate - adjustment=" + adjustment + ", diffInMinutes=" + diffInMinutes + ", startDate=\"" + startDate +
                            "\", currentCalendar=\"" + currentCalendar + "\", currentTz=" + currentTz
                    )
                }
                // The candidate start is computed on a copy, so a rejected change leaves both
                // dates as they were.
                val calendar: Calendar = CalendarHelper.copy(scheduleFormState.startDate.value as Calendar)
                adjustment.adjust(calendar)

                // A start in the past returns the message id at once, before either subject is
                // touched.
                if (calendar < Calendar.getInstance()) {
                    return R.string.tcx_participant_invite_start_date
                }
                val debugTag: String = viewModel.logTag()
                if (logger.minLevel <= LogLevel.Debug) {
                    logger.writer.log(
                        LogLevel.Debug,
                        debugTag,
                        "Start date is changed to \"" + scheduleFormState.startDate + "\", new endDate is \"" + scheduleFormState.endDate + "\""
                    )
                }
                val startDate = scheduleFormState.startDate
                // The start is changed in place and re-emitted. Only after that is the end
                // recomputed from it.
                adjustment.adjust(startDate.value as Calendar)
                val adjusted: Calendar = startDate.value as Calendar
                (startDate.subject as BehaviorSubject<Calendar>).onNext(adjusted)
                // For example, 10:00–11:00 moved by +1 day: the start becomes 10:00 the next day
                // and the end is reset 60 minutes after it.
                scheduleFormState.endDate.setOffsetFrom(scheduleFormState.startDate, diffInMinutes)
                return 0
            }
        }
    }

    /**
     * The return type depends on the selector (Maybe, Single, Observable, List, Calendar or
     * String), so each caller must cast to match the selector it built.
     */
    override fun apply(t: Any): Any {
        when (selector) {
            0 -> {
                val list = t as List<*>
                val state = viewModel.state
                val first = state.firstElement()
                val mapper = UploadMapper(viewModel, 29, list)
                return ChainedMaybe(first, mapper, 2)
            }
            1 -> {
                val scheduleFormState = t as ScheduleFormState
                val presenter = viewModel.presenter as SchedulePresenter
                val identity: ScheduleIdentity = scheduleFormState.scheduleIdentity
                // Emits a flag for each schedule update. distinctUntilChanged drops repeats, so
                // observers react only when the flag flips.
                return presenter.conferenceService
                    .getSchedule(identity)
                    .map(ParticipantFunctions.IS_FLAG_SET)
                    .distinctUntilChanged()
            }
            2 -> {
                val mode = t as ScheduleOperationsResult
                // Each mode yields a Boolean stream. A new schedule emits true at once. The other
                // two modes start with false, so subscribers have a value before the service
                // reports. Any other result subtype throws.
                val observable: Observable<*> = when (mode) {
                    is CreateSchedule -> Observable.just(true)
                    is OpenOngoingConference -> {
                        val presenter = viewModel.presenter as SchedulePresenter
                        val conferenceId: Int = mode.conferenceId
                        presenter.conferenceService.conferenceStates
                            .map(ObservableWrapperHelper(conferenceId, 16))
                            .distinctUntilChanged()
                            .startWithItem(false)
                    }
                    is OpenSchedule -> {
                        val presenter = viewModel.presenter as SchedulePresenter
                        val identity: ScheduleIdentity = mode.scheduleIdentity
                        presenter.conferenceService.getSchedule(identity)
                            .map(ParticipantFunctions.SCHEDULE_EXISTS)
                            .distinctUntilChanged()
                            .startWithItem(false)
                    }
                    else -> throw IllegalArgumentException("Unknown schedule mode $mode")
                }
                return observable
            }
            3 -> {
                val scheduleFormState = t as ScheduleFormState
                val presenter = viewModel.presenter as SchedulePresenter
                val request = ContactRequest(presenter, 6, scheduleFormState)
                // defer builds the request's Single only on subscription, so each subscriber gets
                // a fresh run before the step is flatMapped on.
                val deferred = Single.defer(request)
                val step = ScheduleStepAction(scheduleFormState, 2, presenter)
                return RxConversions.toObservable(deferred.flatMap(step))
            }
            4 -> {
                val state = viewModel.state
                val first = state.firstElement()
                // Reads the current state once and hands it to selector 3 of this class.
                val mapper = ScheduleOperations(viewModel, 3)
                return ChainedMaybe(first, mapper, 2)
            }
            5 -> {
                val action = t as ScheduleAction
                val state = viewModel.state
                // firstOrError fails with NoSuchElementException if the state stream completes
                // without emitting.
                val last = state.firstOrError()
                val step = ScheduleStepAction(viewModel, 5, action)
                return last.flatMap(step)
            }
            6 -> {
                val index = t as Int
                val state = viewModel.state
                val last = state.firstOrError()
                val processor = ScheduleStepAction(viewModel, 28, index)
                return last.flatMap(processor)
            }
            7 -> {
                val scheduleState = t as ScheduleFormState
                val presenter = viewModel.presenter as SchedulePresenter
                val identity: ScheduleIdentity = scheduleState.scheduleIdentity
                val pin: String = identity.pin
                val conferenceService = presenter.conferenceService
                // The delete request is keyed by the schedule's pin, both as the send target and
                // inside the request.
                val request = conferenceService.sendRequest(pin, DeleteConferenceRequest(pin))
                val predicate = IdPredicateFunction(1)
                return request.toSingle(predicate)
            }
            8 -> {
                val state = viewModel.state
                val last = state.firstOrError()
                val mapper = ScheduleOperations(viewModel, 7)
                // Takes the current state once and feeds it into selector 7, which sends the
                // delete.
                return RxConversions.toObservable(last.flatMap(mapper as Function<Any, SingleSource<Any>>))
            }
            9 -> {
                val scheduleFormState = t as ScheduleFormState
                val calendar: Calendar
                // A start already in the past is replaced by the next half-hour boundary after
                // now. A future start is kept.
                if ((scheduleFormState.startDate.value as Calendar) < Calendar.getInstance()) {
                    viewModel.presenter as SchedulePresenter
                    // Next half-hour boundary from now
                    calendar = Calendar.getInstance()
                    val interval: Long = 1_800_000L
                    // Field 14 is Calendar.MILLISECOND. For example, at 10:17:00.000 the remainder
                    // is 17 minutes, so 13 minutes are added, giving 10:30. Exactly at 10:30 the
                    // remainder is 0 and a full 30 minutes is added, giving 11:00. The remainder
                    // is taken on epoch millis, so it lines up with local half-hours only in zones
                    // whose offset is a multiple of 30 minutes.
                    calendar.add(14, (interval - calendar.timeInMillis % interval).toInt())
                } else {
                    calendar = scheduleFormState.startDate.toDateTime().calendar
                }
                return calendar
            }
            10 -> {
                val identity = t as ScheduleIdentity
                val presenter = viewModel.presenter as SchedulePresenter
                return presenter.conferenceService.getSchedule(identity).map(ParticipantFunctions.FLAG_OR_FALSE)
            }
            11 -> {
                val flag = t as Boolean
                val state = viewModel.state
                val first = state.firstElement()
                val span = MentionSpan(0, flag)
                // Attaches the flag as a side effect when the first state arrives. The emitted
                // value itself passes through unchanged.
                return first.doOnSuccess(span)
            }
            12 -> {
                val mode = t as ScheduleOperationsResult
                val observable: Observable<*> = when (mode) {
                    is CreateSchedule -> {
                        val busyFlags = viewModel.busyFlags
                        // The leading false gives the chain a value before busyFlags emits.
                        // switchMapMaybe drops the pending selector-11 lookup whenever a newer
                        // flag arrives.
                        val flags = Observable.concat(Observable.just(false), busyFlags)
                        val mapper = ScheduleOperations(viewModel, 11)
                        flags.switchMapMaybe(mapper as Function<Any, MaybeSource<Any>>)
                    }
                    is OpenOngoingConference -> viewModel.state
                    is OpenSchedule -> viewModel.state
                    else -> throw IllegalArgumentException("Unknown schedule mode $mode")
                }
                // Only a change of the mapped key is passed on, whichever mode fed the stream.
                return observable.map(ParticipantFunctions.TO_SCHEDULE_KEY).distinctUntilChanged()
            }
            13 -> {
                val scheduleFormState = t as ScheduleFormState
                // A saved schedule reuses savedData without fetching settings. Otherwise the
                // settings are fetched and matched against the form's pin.
                val single = if (scheduleFormState.isSaved()) {
                    Single.just(ErrorResult(scheduleFormState.savedData))
                } else {
                    val presenter = viewModel.presenter as SchedulePresenter
                    val pin: String = scheduleFormState.pin
                    presenter.conferenceSettings.fetch()
                        .map(PinMatcher(25, pin, false))
                        .map(ParticipantFunctions.TO_SCHEDULE_NAME)
                }
                return RxConversions.toObservable(single)
            }
            14 -> {
                val state = viewModel.state
                val first = state.firstElement()
                val mapper = ScheduleOperations(viewModel, 13)
                // Reads the current state once and hands it to selector 13 of this class.
                return ChainedMaybe(first, mapper, 2)
            }
            15 -> {
                val request = t as MuteRequest
                val state = viewModel.state
                val last = state.firstOrError()
                // The mute request runs against the state taken once from the view model. It fails
                // if that stream completes empty.
                val command = ScheduleCommand(viewModel, 0, request)
                return last.flatMap(command)
            }
            16 -> {
                val participants = t as List<ScheduleParticipant>
                return participants.map { participant ->
                    val numbers: String = participant.numbers.joinToString(", ", transform = ParticipantFormatters.NUMBER_TEXT)
                    // For example, name "Front desk" with numbers 100 and 101 gives "(100, 101)".
                    // A participant named "100" with only that number gets no details.
                    val details: String = if (participant.name != numbers) "(" + numbers + ")" else ""
                    val contact = participant.contact
                    // A linked contact supplies a picture and its own initials. Otherwise the
                    // initials are derived from the participant's name.
                    val data: UserImageData = if (contact != null) {
                        UserImageData(DrawableEntity.Uri(contact.pictureUrl), contact.initials, DrawableEntity.Empty)
                    } else {
                        UserImageData(DrawableEntity.Empty, InitialsHelper.getInitials(participant.name), DrawableEntity.Empty)
                    }
                    ParticipantItem(
                        0, false, participant.name, details, true, false, false, false, false, false, false, "", data,
                        participant
                    )
                }
            }
            17 -> {
                val scheduleState = t as ScheduleFormState
                // An existing schedule is reloaded from the service once SIP is ready. A new one
                // maps the form's own participants through selector 16.
                val observable = if (scheduleState.isExisting) {
                    val presenter = viewModel.presenter as SchedulePresenter
                    val identity: ScheduleIdentity = scheduleState.scheduleIdentity
                    val saved: Boolean = scheduleState.isSaved()
                    // switchMap restarts the lookup each time readiness emits, cancelling the
                    // previous one.
                    SipServiceStreams.observeReady(presenter.sipService)
                        .switchMap(ScheduleOperationsHelper2(presenter, identity, saved, 2))
                        .distinctUntilChanged()
                } else {
                    scheduleState.participants.map(ScheduleOperations(viewModel, 16))
                }
                return observable
            }
            18 -> {
                val participants = t as List<ParticipantItem>
                viewModel.presenter as SchedulePresenter
                val size: Int = participants.size
                val selected: Int = participants.count { it.selected }
                // For example, 2 selected out of 5 gives "(2/5)", and an empty list gives "(0/0)".
                return "(" + selected + "/" + size + ")"
            }
            19 -> {
                val mode = t as ScheduleOperationsResult
                // Builds the one-shot initial load for the screen's mode. A new schedule waits for
                // SIP readiness before uploading its numbers.
                val result: Single<*> = when (mode) {
                    is CreateSchedule -> {
                        val presenter = viewModel.presenter as SchedulePresenter
                        val numbers = mode.numbers
                        val ready = SipServiceStreams.observeReady(presenter.sipService)
                        val last = ready.firstOrError()
                        val mapper = UploadMapper(presenter, 27, numbers)
                        last.flatMap(mapper as Function<Any, SingleSource<Any>>)
                    }
                    is OpenOngoingConference -> {
                        val presenter = viewModel.presenter as SchedulePresenter
                        val conferenceId: Int = mode.conferenceId
                        val conference = presenter.conferenceService.getConference(conferenceId).filter(ParticipantFunctions.IS_PRESENT)
                        // Waits for the first present entry for this conference id. It errors if
                        // the stream completes before one appears.
                        val last = conference.firstOrError()
                        val loader = ConferenceLoader(4, presenter)
                        last.flatMap(loader)
                    }
                    is OpenSchedule -> {
                        val identity: ScheduleIdentity = mode.scheduleIdentity
                        (viewModel.presenter as SchedulePresenter).openSchedule(identity)
                    }
                    else -> throw IllegalArgumentException("Unknown schedule mode $mode")
                }
                return result
            }
            22 -> {
                val scheduleFormState = t as ScheduleFormState
                // Recomputes on every contacts emission, using the form state captured here.
                return viewModel.contactsStream.map(ScheduleMapper(scheduleFormState, 4))
            }
            else -> {
                // Covers selector 21 and any other unlisted value.
                val mode = t as ScheduleOperationsResult
                val observable: Observable<*> = when (mode) {
                    is CreateSchedule -> Observable.just(false)
                    is OpenSchedule -> {
                        val presenter = viewModel.presenter as SchedulePresenter
                        val identity: ScheduleIdentity = mode.scheduleIdentity
                        // Concatenating with never keeps the stream open after its single mapped
                        // update, so downstream never sees completion.
                        Observable.concat(
                            SipServiceStreams.observeUpdates(presenter.sipService)
                                .map(ScheduleIdentityMapper(identity, 2))
                                .take(1L),
                            Observable.never<Any>()
                        )
                    }
                    is OpenOngoingConference -> {
                        val presenter = viewModel.presenter as SchedulePresenter
                        val conferenceId: Int = mode.conferenceId
                        // An id of -1 emits true without querying conference states.
                        if (conferenceId == -1) {
                            Observable.just(true)
                        } else {
                            presenter.conferenceService.conferenceStates
                                .map(ObservableWrapperHelper(conferenceId, 17))
                                .distinctUntilChanged()
                        }
                    }
                    else -> throw IllegalArgumentException("Unknown schedule mode $mode")
                }
                // Each mode's Boolean is mapped to a result through the same mapper.
                return observable.map(ScheduleResultMappers.FROM_FLAG)
            }
        }
    }
}
