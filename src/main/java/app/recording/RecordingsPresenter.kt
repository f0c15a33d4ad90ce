package app.recording

import app.presence.PresenceService
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject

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
    val viewStates: BehaviorSubject<RecordingsListData> = BehaviorSubject.create()

    companion object {
        @JvmField
        val TAG = "VoipApp." + "RecordingsPresenter"
    }
}
