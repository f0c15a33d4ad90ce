/*
 * Supplies the car recents list as a stream of CarListState. It follows the profile stream and
 * runs a ProfileCallHistoryLoader for each emission. switchMapSingle drops a load that is still
 * running when a newer profile arrives, so results for an older profile never reach the list. The
 * constructor's services stay public so the loader and CallHistoryRetryHandler can reach the
 * history source and logger through this presenter.
 */
package app.car

import android.content.Context
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import history.CallHistoryPresenter as CallHistorySource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

class CarCallHistoryPresenter(
    val context: Context,
    val carPictureService: CarPictureService,
    val profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val callHistoryPresenter: CallHistorySource,
    val schedulers: SchedulerProvider,
    val logger: Logger
) {
    /**
     * The recents tab: the last calls of the active profile, loaded again whenever the profile
     * changes.
     */
    @Suppress("UNCHECKED_CAST")
    val content: Observable<CarListState>
        get() = profileRegistry.profileStream
            .switchMapSingle { ProfileCallHistoryLoader(this).apply(it as Optional<Any>) as Single<CarListState> }

    /**
     * TAG labels the log entries that CallHistoryRetryHandler writes for this presenter.
     */
    companion object {
        @JvmField
        val TAG: String = "VoipApp." + "CarCallHistoryPresenter"
    }
}
