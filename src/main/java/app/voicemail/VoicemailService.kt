package app.voicemail

import io.reactivex.rxjava3.core.Observable

import app.rx.RxSchedulers
import android.content.Context
import app.contacts2.PhoneContactsLookup
import app.contacts2.ContactsService
import app.contacts2.LookupService
import app.call2.PhoneNumberNormalizer
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider

class VoicemailService(
    val context: Context,
    val androidContactsService: PhoneContactsLookup,
    val myPhoneController: IMyPhoneController,
    val schedulers: SchedulerProvider,
    val profileRegistry: ProfileRegistry,
    val contactsService: ContactsService,
    val lookupService: LookupService,
    val numberSanitizer: PhoneNumberNormalizer,
    val log: Logger
) : VoicemailServiceType {

    /**
     * Both streams are wrapped in Observable<*> and built once here, so every subscriber shares the same
     * upstream chain.
     */
    val profileStream: Observable<*>
    val registrationStream: Observable<*>

    init {
        val profileStreamBuilder = ProfileGate(this, 0)
        profileStream = (profileRegistry.profileStream
                .switchMap((profileStreamBuilder as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
                .replay(1)).refCount()

        // The same distinct filter is applied before and after the switch, so repeated connection
        // states and repeated results both pass only once.
        val distinct = RxSchedulers.IDENTITY
        val registrationStreamBuilder = ProfileGate(this, 1)
        registrationStream = (ControllerObservables.observeConnection(myPhoneController)
                .map(VoicemailStreamFunctions.IS_CONNECTED)
                .distinctUntilChanged(distinct)
                .switchMap(registrationStreamBuilder as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
                .distinctUntilChanged(distinct)
                .replay(1)).refCount()
    }

    /** The count of new voicemails, as the launcher's badge shows it. */
    val voicemails: Observable<*> get() = registrationStream

    /** The logger under the name the task handlers read. */
    val logger: Logger get() = log

    /** Where the voicemail requests go: the controller's session. */
    val connection: IMyPhoneController get() = myPhoneController

    companion object {
        @JvmField
        val TAG = "3CXPhone." + "VoicemailService"
    }
}
