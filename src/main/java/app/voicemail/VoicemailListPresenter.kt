package app.voicemail

import android.content.Context
import app.blocklist.AddressBookCache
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
    val addressBook: AddressBookCache,
    val logger: Logger,
    val smsPresenter: SmsPresenter,
    val schedulers: SchedulerProvider,
    val asserts: Asserts
)
