package app.car

import android.content.Context
import app.call2.PhoneNumberNormalizer
import app.call2.PhoneNumberValidator
import app.mapping.ItemMapper
import app.presence.SipAccountManager
import app.util.mergeAll
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Single

internal class CarTeamListPresenter(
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

    companion object {
        val LOG_TAG = "PhoneApp." + "CarTeamListPresenter"
        private val ioScheduler by lazy { AllGroupSupplier.computation }
    }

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
