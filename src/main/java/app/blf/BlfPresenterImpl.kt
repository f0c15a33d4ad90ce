package app.blf

import android.content.Context
import app.callflow.ParkingService
import app.presence.PresenceService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.keypad.KeypadVm

/**
 * Holds the services that the BLF view model and the search filter read from, such as the profile
 * registry and parking.
 */
class BlfPresenterImpl(
    val context: Context,
    val blfService: BlfService,
    val profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val presenceService: PresenceService,
    val parkingService: ParkingService,
    val keypadVm: KeypadVm,
    val schedulers: SchedulerProvider
) : BlfPresenter {

    /** The phone controller whose state (its group members) the BLF rows are built from. */
    val store: IMyPhoneController get() = myPhoneController

    /** The parking slots the BLF panel's parking keys show (MultiFunction kind 24). */
    val blfSource: ParkingService get() = parkingService
}
