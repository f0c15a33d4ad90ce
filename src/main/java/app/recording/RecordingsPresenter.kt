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

    init {
        // The first page is asked for when the screen's presenter is built, and again after
        // recordings were deleted; a failure is logged (ActionHandler kind 10).
        io.reactivex.rxjava3.core.Observable.merge(io.reactivex.rxjava3.core.Observable.just(Unit), service.changes)
            .switchMapSingle { service.getRecordings(Params(PAGE_SIZE, "", false)) }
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
