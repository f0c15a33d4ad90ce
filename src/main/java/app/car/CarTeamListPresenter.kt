package app.car

import android.content.Context
import app.call2.PhoneNumberNormalizer
import app.call2.PhoneNumberValidator
import app.mapping.ItemMapper
import app.presence.PresenceService as SipAccountManager
import app.util.mergeAll
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.desktop.Profile
import java.util.Optional

class CarTeamListPresenter(
    val carPictureService: CarPictureService,
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val settingsService: app.settings.SharedPrefsStore,
    val myPhoneController: com.telvafen.myphone.IMyPhoneController,
    val presenceService: SipAccountManager,
    val phoneNumberChecker: PhoneNumberValidator,
    val numberSanitizer: PhoneNumberNormalizer,
    val log: Logger
) {

    /** The logger under the name the favorites mapper reads. */
    val logger: Logger get() = log

    companion object {
        val LOG_TAG = "PhoneApp." + "CarTeamListPresenter"
        private val ioScheduler by lazy { io.reactivex.rxjava3.schedulers.Schedulers.computation() }
    }

    /**
     * The team tab: the favorites group of the active profile, rebuilt whenever the profile
     * changes; signed out gives an empty signed-out list.
     */
    @Suppress("UNCHECKED_CAST")
    val content: Observable<CarListState>
        get() = profileRegistry.activeProfileStream
            .switchMapSingle { ProfileOptionMapper(this).apply(it as Optional<Profile>) }

    fun searchContacts(searchStr: String, contacts: List<Contact>, displayName: String): Single<ContentState> {
        // Without controller settings the own extension is an empty string, which is then handed
        // to the item mapper.
        val myExtension = myPhoneController.settings?.myExtension ?: ""
        // At most 20 team members are turned into list items
        return contacts.asSequence()
                .take(20)
                .map(ItemMapper(this, 6, myExtension))
                .toList()
                .mergeAll()
                .map(TeamResultMapper(this, displayName, searchStr))
    }
}
