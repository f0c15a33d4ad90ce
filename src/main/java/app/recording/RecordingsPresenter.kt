package app.recording

import app.presence.PresenceService
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.tasks.ActionHandler
import com.telvafen.widget.Content
import com.telvafen.widget.Empty
import com.telvafen.widget.Loading

/**
 * The recordings screen's presenter (built by the fragment component, ProviderFactory2 case 3):
 * the [service] the screen's actions go to, and the list states ([viewStates]) it shows, the
 * newest state kept for a screen that subscribes later.
 */
class RecordingsPresenter(
    val service: RecordingsService,
    val profileRegistry: ProfileRegistry,
    val presenceService: PresenceService,
    val schedulers: SchedulerProvider,
    val logger: Logger
) {
    val viewStates: BehaviorSubject<RecordingsListData> = BehaviorSubject.createDefault(RecordingsListData(emptyList(), Loading))

    /** The search field's text, which the screen puts here. */
    val searchText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The type filter's pick (RecordingActions kind 5), which the screen puts here. */
    val personalOnly: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        // The first page is asked for when the screen's presenter is built, again for each new
        // search text or filter pick, and after recordings were deleted; a failure is logged
        // (ActionHandler kind 10).
        io.reactivex.rxjava3.core.Observable.combineLatest(searchText.distinctUntilChanged(), personalOnly.distinctUntilChanged(),
            io.reactivex.rxjava3.core.Observable.merge(io.reactivex.rxjava3.core.Observable.just(Unit), service.changes)) { text, personal, _ -> Params(PAGE_SIZE, text, personal) }
            .switchMapMaybe { service.getRecordings(it).doOnError(ActionHandler(10, this)).toMaybe().onErrorComplete() }
            .map { RecordingsListData(it, if (it.isEmpty()) Empty else Content) }
            .observeOn(schedulers.main)
            .subscribe(viewStates::onNext, ActionHandler(10, this))
    }

    companion object {
        @JvmField
        val TAG = "VoipApp." + "RecordingsPresenter"

        const val PAGE_SIZE = 50
    }
}
