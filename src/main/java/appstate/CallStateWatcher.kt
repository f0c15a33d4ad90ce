package appstate

import android.content.Context
import app.call2.Telephony
import app.contacts2.AndroidContactsService
import app.contacts2.ContactRepository
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

/**
 * The component's speed dial widget updater (provider 126): what it reads to refresh the widgets,
 * the calls (telephony), the contacts on the server and on the device, and the server connection.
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
