package app.conference.schedule

import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

// The names MultiHandler's schedule arms (4, 5) read the schedule classes by.

/** A scheduled meeting: its identity opens its server copy (MultiHandler, arm 4). */
typealias ConferenceEntry = Conference

/** Where a meeting's server copy is loaded from (MultiHandler, arm 4). */
typealias ScheduleLoader = ScheduleListRepository

/** The server copy of the meeting [identity], empty when the server holds none. */
fun ScheduleListRepository.load(identity: ScheduleIdentity): Observable<Optional<RequestUpsertScheduledConference>> =
    getSchedule(identity)

/**
 * The schedule form that MultiHandler's arm 5 pairs with the stored schedule id; the pair is read
 * back as form and id (ChatListPresenter, kind 26).
 */
typealias ConferenceView = ScheduleFormState
