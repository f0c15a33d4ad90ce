package appstate

import android.content.Context
import app.call2.Telephony
import app.contacts2.AndroidContactsService
import app.contacts2.ContactRepository
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

/**
 * What the component's provider 153 (callStateWatcherProvider) builds: the calls (telephony), the
 * contacts on the server and on the device, the schedulers, the server connection and the logger,
 * kept as given. It does nothing with them, and nothing in the build gets provider 153.
 */
class CallStateWatcher(
    val context: Context,
    val telephony: Telephony,
    val contactsService: ContactRepository,
    val androidContactsService: AndroidContactsService,
    val schedulers: SchedulerProvider,
    val myPhoneController: IMyPhoneController,
    val log: Logger,
)
