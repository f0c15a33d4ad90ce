package app.contacts2

import app.rx.RxSchedulers
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.dialer.keypad.KeypadVm
import io.reactivex.rxjava3.core.Observable

class KeypadStateHolder(
    val profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val keypadVm: KeypadVm,
    contactsService: ContactsService
) : KeypadDataSource {
    /**
     * State stream derived from the repository's contacts source; this cast fails if
     * contactsService is any other implementation.
     */
    val state: Observable<*> = (contactsService as ContactRepository).contactsSource.map(ContactFlowFunctions.STATE_MAPPER).distinctUntilChanged(RxSchedulers.DEFAULT)

    /** The connection's settings (the controller's), as the contact list presenter reads them. */
    val settings get() = myPhoneController.settings

    /** Where the contact actions send their requests (the delete of ContactActions 11). */
    val api: IMyPhoneController get() = myPhoneController
}
