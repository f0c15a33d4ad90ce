package voicemail

import android.content.Context
import app.presence.PresenceService
import app.voicemail.VoicemailService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.SchedulerProvider

/**
 * The voicemail repository of the component: the mailbox as the [VoicemailService] serves it over
 * the controller's session, with the presence store for the callers' states.
 */
class VoicemailListModel(
    val context: Context,
    val myPhoneController: IMyPhoneController,
    override val voicemailService: VoicemailService,
    val presenceService: PresenceService,
    val schedulers: SchedulerProvider
) : VoicemailRepository
