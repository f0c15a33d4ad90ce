package app.conference.schedule

import app.shared.observeRegistrationStatus
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/** The schedule list's step from the profile to the filtered schedules, as the list mapper names it (kind 2). */
typealias ContactFlow = ScheduleSearchMapper

/** Where the schedule list reads its schedules and their server copies. */
class ScheduleListRepository(val presenter: ScheduleListPresenter) {

    /** The present profile, from which the list follows the connection and then the schedules. */
    val schedules: Observable<Any>
        get() = presenter.profileRegistry.observeRegistrationStatus().map { Optional.ofNullable(it) }

    /** The schedule's upsert request as the server holds it (empty when there is none). */
    fun getSchedule(identity: ScheduleIdentity): Observable<Optional<RequestUpsertScheduledConference>> =
        presenter.conferenceService.loadScheduleRequest(identity, false).toObservable()
}

val ScheduleListPresenter.conferenceRepository: ScheduleListRepository get() = ScheduleListRepository(this)

val ScheduleListPresenter.scheduleRepository: ScheduleListRepository get() = ScheduleListRepository(this)

/**
 * Deletes the schedule: its server copy is sent back marked for deletion. A schedule the server no
 * longer holds is already gone.
 */
fun ScheduleListPresenter.deleteSchedule(
    schedule: Optional<RequestUpsertScheduledConference>,
    request: DeleteScheduleRequest
): Completable {
    val existing = schedule.orElse(null) ?: return Completable.complete()
    val builder = existing.toBuilder()
    builder.copyOnWrite()
    RequestUpsertScheduledConference.setDeleteSchedule(builder.instance as RequestUpsertScheduledConference)
    return myPhoneController.upsertConference(builder.build() as RequestUpsertScheduledConference)
        .ignoreElement()
}
