package app.voicemail

import android.content.Context
import app.blocklist.BlockService
import app.callhistory.CallHistoryService
import app.queues.adapter.SmsPresenter
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import voicemail.VoicemailRepository

/**
 * What the voicemail screen's [VoicemailPresenter] works through: the mailbox ([repository] and
 * [voicemailService]), the call history and the address book for the callers, SMS for replies.
 * The component builds it (SwitchingProvider case 38).
 */
class VoicemailListPresenter(
    val context: Context,
    val repository: VoicemailRepository,
    val callHistoryService: CallHistoryService,
    val voicemailService: VoicemailService,
    val addressBook: BlockService,
    val logger: Logger,
    val smsPresenter: SmsPresenter,
    val schedulers: SchedulerProvider,
    val asserts: Asserts
) : voicemail.VoicemailLoader {

    /**
     * How the list names its callers: each caller's number is looked up in the contacts (as the
     * keypad looks a number up, kept up to date); a contact found gives its name.
     */
    override val contacts: Any = object : lookupservice.ContactLookup {
        override fun lookup(number: String, name: String): io.reactivex.rxjava3.core.Observable<*> =
            (voicemailService.contactsService as app.contacts2.ContactRepository).search(number, false)
                .map { found -> found.map { it.displayName } }
    }
}
