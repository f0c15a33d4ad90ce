package app.car

import android.content.Context
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import history.CallHistorySource

/**
 * Holds the dependencies used by the call-history loader and retry handler. Its logger and TAG
 * label their errors.
 */
class CarCallHistoryPresenter(
    val context: Context,
    val carPictureService: CarPictureService,
    val profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val callHistoryPresenter: CallHistorySource,
    val schedulers: SchedulerProvider,
    val logger: Logger
) {
    companion object {
        @JvmField
        val TAG: String = "VoipApp." + "CarCallHistoryPresenter"
    }
}
