package app.voicemail

import android.content.Context
import app.contacts2.ContactRowMarker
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
    val androidContactsService: ContactRowMarker,
    val myPhoneController: IMyPhoneController,
    val schedulers: SchedulerProvider,
    val profileRegistry: ProfileRegistry,
    val contactsService: ContactsService,
    val lookupService: LookupService,
    val numberSanitizer: PhoneNumberNormalizer,
    val log: Logger
) : EngineError {

    /**
     * Both streams are wrapped in H7.j0_2 and built once here, so every subscriber shares the same
     * upstream chain.
     */
    val profileStream: H7.j0_2<*>
    val registrationStream: H7.j0_2<*>

    init {
        val profileStreamBuilder = ProfileGate(this, 0)
        profileStream = H7.j0_2(
            profileRegistry.profileStream
                .P(profileStreamBuilder)
                .I()
        )

        // The same distinct filter is applied before and after the switch, so repeated connection
        // states and repeated results both pass only once.
        val distinct = A7.g_2.a
        val registrationStreamBuilder = ProfileGate(this, 1)
        registrationStream = H7.j0_2(
            ControllerObservables.observeConnection(myPhoneController)
                .C(EngineTaskBuilder.IS_CONNECTED)
                .t(distinct)
                .P(registrationStreamBuilder)
                .t(distinct)
                .I()
        )
    }

    companion object {
        @JvmField
        val TAG = "3CXPhone." + "VoicemailService"
    }
}
