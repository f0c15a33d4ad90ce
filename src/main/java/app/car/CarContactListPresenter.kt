package app.car

import android.content.Context
import app.call2.PhoneNumberNormalizer
import app.call2.PhoneNumberValidator
import app.permission.PermissionRegistry
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The contacts of the car: the contacts tab (the first contacts of the server and the phone) and
 * the contact search screen (the contacts matching the typed text). Each list follows the active
 * profile and the server's last-name-first setting.
 */
class CarContactListPresenter(
    val carPictureService: CarPictureService,
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val myPhoneController: IMyPhoneController,
    val contactsService: Any,
    val androidContactsService: Any,
    val permissionRegistry: PermissionRegistry,
    val phoneNumberChecker: PhoneNumberValidator,
    val numberSanitizer: PhoneNumberNormalizer,
    val log: Logger
) {

    companion object {
        @JvmField
        val TAG: String = "VoipApp." + "CarContactListPresenter"
    }

    /** The contacts tab: no text typed, the screen is not searching. */
    val content: Observable<CarListState>
        get() = load("", false)

    /** The search screen's results for the typed text. */
    fun search(query: String): Observable<ContentState> = load(query, true)

    @Suppress("UNCHECKED_CAST")
    private fun load(query: String, isSearchScreen: Boolean): Observable<CarListState> {
        val profiles = profileRegistry.profileStream.map { it as Optional<Any> }
        // Kind 1 reads the last-name-first flag from the server's system parameters.
        val lastFirst = CarSharedFunctions.STATE_PARAMETERS.apply(myPhoneController.state) as Observable<Boolean>
        return Observable.combineLatest(profiles, Observable.just(isSearchScreen), lastFirst, ::Triple)
            .switchMap { ContactSearchLoader(query, this).apply(it) as Observable<CarListState> }
    }
}
