/*
 * Each instance is one RxJava Function whose input and output types depend on its kind. Kind 0
 * receives loadSchedule's zipped pair of an optional request and an optional conference, and
 * returns a Single of the form state. The default kind first reads the user info once, then runs a
 * kind 1 step on the user's numbers. Kind 1 combines two streams of participant rows: rows from
 * schedule updates and rows from the live conference.
 */
package app.conference.schedule

import app.rx.RxSchedulers
import app.shared.ControllerObservables
import app.shared.StringMatch
import com.telvafen.myphone.proto.RequestUpsertScheduledConference
import com.telvafen.syronor.R
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Rx step of the schedule screen; [kind] selects the transformation:
 * 0 builds the form state, 1 builds the participant items, any other value starts loading them.
 */
class ScheduleStep(
    val presenter: SchedulePresenter,
    val identity: ScheduleIdentity,
    val hasIdentity: Boolean,
    val kind: Int
) : Function<Any, Any> {

    /**
     * This constructor takes hasIdentity before identity and fixes the kind to 0, as loadSchedule
     * needs.
     */
    constructor(presenter: SchedulePresenter, hasIdentity: Boolean, identity: ScheduleIdentity) :
        this(presenter, identity, hasIdentity, 0)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        val empty = emptyList<ParticipantItem>()
        return when (kind) {
            0 -> {
                val (conferenceReq, existingConf) =
                    value as Pair<Optional<RequestUpsertScheduledConference>, Optional<Conference>>
                // A stored request takes precedence. The conference is passed on even if absent,
                // as null.
                if (conferenceReq.isPresent) {
                    presenter.saveConference(conferenceReq.get(), hasIdentity, existingConf.orElse(null))
                } else {
                    // With neither a request nor a conference, the exception is thrown from apply.
                    // Inside loadSchedule's flatMap, Rx turns it into the Single's error.
                    if (!existingConf.isPresent) {
                        presenter.throwLocalized(R.string.could_not_load_schedule)
                    }
                    val conference = existingConf.get()
                    // fromCallable delays the conversion until subscription.
                    Single.fromCallable { conference.toFormState(identity, presenter) }
                }
            }
            1 -> {
                val (ownNumber, _) = value as Pair<String, String>
                val scheduler = RxSchedulers.scheduler
                val conferenceService = presenter.conferenceService
                // Participants are zipped with the looked-up contacts by position, so the lookup
                // results must match the participants' order. zip stops at the shorter list.
                val toItems = { participants: List<ConferenceParticipant2> ->
                    presenter.resolveParticipantContacts(participants)
                        .map { contacts -> participants.zip(contacts) { participant, (_, contact) -> participant to contact } }
                        .map(ResolvedItemMapper(presenter, ownNumber, participants))
                }
                // Update rows are observed only for a non-empty identity whose PIN does not match
                // the user's number. The leading empty list lets combineLatest emit before any
                // update arrives.
                val updates: Observable<List<ParticipantItem>> =
                    if (!identity.isEmpty && !StringMatch.matches(identity.pin, ownNumber)) {
                        val changes = conferenceService.observeScheduleUpdates(identity)
                            .switchMapSingle { participants -> toItems(participants) }
                        Observable.concat(Observable.just(empty), changes).observeOn(scheduler)
                    } else {
                        Observable.just(empty)
                    }
                val participants = conferenceService.observeConference(identity)
                    .map(ParticipantFunctions.CONFERENCE_PARTICIPANTS)
                    .observeOn(scheduler)
                // combineLatest waits for both sources to emit once, then re-emits whenever either
                // changes. Update rows come first, followed by the conference rows.
                // switchMapSingle abandons a lookup still running when a newer participant list
                // arrives.
                Observable.combineLatest(
                    updates,
                    participants.switchMapSingle { list -> toItems(list as List<ConferenceParticipant2>) }.observeOn(scheduler),
                    BiFunction { extra: List<ParticipantItem>, items: List<ParticipantItem> -> extra + items }
                )
            }
            else -> {
                val step = ScheduleStep(presenter, identity, hasIdentity, 1)
                // Only the first user info is used. Any error is logged and replaced by one empty
                // list, after which the stream completes.
                ControllerObservables.observeUserInfo(presenter.myPhoneController)
                    .firstOrError()
                    .map(ParticipantFunctions.USER_NUMBERS)
                    .flatMapObservable { numbers -> step.apply(numbers) as ObservableSource<List<ParticipantItem>> }
                    .doOnError { error -> presenter.log.e(SchedulePresenter.TAG, error.toString()) }
                    .onErrorReturnItem(empty)
            }
        }
    }
}
