package app.voicemail

import app.session.ConnectionState
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

// The voicemail screen's pieces under the names its requests (VoicemailsRequestFunction,
// VoicemailListMapper) read them by.

/** What the voicemail requests run through: the screen's presenter. */
typealias DialerDependencies = VoicemailListPresenter

/** The mailbox service the voicemail requests are sent through. */
typealias VoiceMailsService = VoicemailService

/** The phone-system connection the mailbox is read over. */
val VoicemailListPresenter.connection: IMyPhoneController get() = voicemailService.connection

/** The mailbox service of the screen. */
val VoicemailListPresenter.voiceMailsService: VoicemailService get() = voicemailService

/** Where the mailbox requests are sent: the controller's session. */
val VoicemailService.client: IMyPhoneController get() = myPhoneController

/** Every connection state of the controller, the current one first. */
@Suppress("UNCHECKED_CAST")
val IMyPhoneController.states: Observable<ConnectionState> get() = observeStatus() as Observable<ConnectionState>

/** A downloaded voicemail's file with the list item it belongs to: (item, uri). */
class VoicemailResultMapper(val kind: Int, val item: VoicemailListItem) : Function<Any, Any> {
    override fun apply(uri: Any): Any = Pair(item, uri)
}

/** The open connection of the mailbox's profile, null without one. */
fun IMyPhoneController.profile(): app.session.MyPhoneConnection? = connection

/** What the connected server supports (the session's features), null before a session opens. */
fun app.session.MyPhoneConnection.options(): app.callflow.ForwardState? = features

/** The own mailbox's voicemails, as the voicemail count reads them (the extension's voiceMailBox). */
val com.telvafen.myphone.proto.MyExtensionInfo.voiceMailInfo: com.telvafen.myphone.proto.VoiceMails get() = voiceMailBox
