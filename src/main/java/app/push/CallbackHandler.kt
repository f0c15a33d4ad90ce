/*
 * Packs many unrelated Rx callbacks into one Consumer: a constructor captures a mode and three
 * untyped values, and accept casts both the emitted item and the captured values to the types that
 * mode expects. The branches cover a missed-call notification, audio replay, ringtone preference
 * sync, line registration, profile photos, a subscription warning, call cleanup after an error,
 * emergency-number logging, sharing into a chat, chat file download, contact creation and a
 * call-duration label. A captured value of the wrong type for its mode fails with
 * ClassCastException when accept runs, not at construction.
 */
package app.push

import android.net.Uri
import androidx.preference.ListPreference
import androidx.preference.Preference
import io.reactivex.rxjava3.core.Single
import app.audio.UriTag
import app.bitmap.BitmapRequestRaceParams
import app.bitmap.ProfilePhotoService
import app.call.CallData
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.EmergencyNumbersService
import app.callbacks.CallbackFunction
import app.chat.ui.ChatMessageHolder
import app.chat2.ShareFragmentObserver
import app.contacts2.CreateContactRequest
import app.desktop.CallPairing
import app.desktop.DispatchConsumer
import app.duration.Duration2
import kotlin.time.DurationUnit
import app.rx.functions.Consumer
import app.notifications.MissedCall
import app.notifications.WarningsNotifier
import app.readonly.ReadOnlyLists
import app.ringtone.RingtoneType
import app.rxsingle.SingleOperator
import app.shared.formatErrorMessage
import app.shared.plusAssign
import app.telephony.LineRegistrar
import app.telephony.VceEngine
import app.timezone.CallTime
import app.work.DataResult
import chat.download.ChatDownloadWorkManager
import chat.download.DownloadParams
import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.myphone.PushSubscriptionUpdateWorker
import com.telvafen.syronor.chats.ShareFragment
import com.telvafen.syronor.contacts.AddContactFragment
import com.telvafen.syronor.contacts.Contact
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import java.io.File
import java.io.Serializable
import java.util.Locale
import java.util.Optional

/**
 * Consumer whose behaviour is selected by [mode]; the three captured values are interpreted per mode.
 */
class CallbackHandler : Consumer<Any?> {
    /**
     * Selects the branch in accept; any value other than 0 to 10 falls through to the
     * duration-label branch.
     */
    val mode: Int
    /**
     * None of the three captured values has a fixed type; each branch casts them, so their meaning
     * is set only by the mode.
     */
    val argOne: Any?
    val argTwo: Any?
    val argThree: Any?

    constructor(mode: Int, argThree: Serializable?, argOne: Any?, argTwo: String?) {
        this.mode = mode
        this.argOne = argOne
        this.argTwo = argTwo
        this.argThree = argThree
    }

    constructor(mode: Int, argOne: Any?, argThree: Any?, argTwo: String?) {
        this.mode = mode
        this.argOne = argOne
        this.argThree = argThree
        this.argTwo = argTwo
    }

    constructor(argTwo: Any?, argOne: Any?, argThree: Any?, mode: Int) {
        this.mode = mode
        this.argTwo = argTwo
        this.argOne = argOne
        this.argThree = argThree
    }

    override fun accept(o: Any?) {
        when (mode) {
            0 -> {
                // Only the pair's first element is used, as the caller name; the notification's
                // first field is the captured string, in the position PushService.handleMissedCall
                // fills with the profile key.
                val (fromContact, _) = o as Pair<String, *>
                val missedCall = argOne as MissedCallEvent
                val person = missedCall.person
                val notification = MissedCall(
                    argTwo as String,
                    person.number,
                    fromContact,
                    person.imageUrl,
                    missedCall.time,
                )
                val pushService = argThree as PushService
                pushService.log.v(PushService.TAG) { "handleMissedCall - notification $notification" }


                pushService.notificationManager.showMissedCallNotification(notification)
            }

            1 -> {
                val playResult = o as Optional<Any?>
                // Replay starts from position 0 only when the emitted Optional is empty; a present
                // value does nothing.
                if (!playResult.isPresent) {
                    val dialog = argTwo as AudioPlayerDialog
                    dialog.viewModel.play(argOne as Uri, argThree as UriTag, 0L)
                }
            }

            2 -> {
                val type = o as RingtoneType
                val listPreference = argTwo as ListPreference
                val typeValue = type.value
                val idx = listPreference.findIndexOfValue(typeValue)
                val self = argOne as AdvancedSettingsFragment
                val tag = self.genericTag
                // findIndexOfValue returns -1 when no entry matches; the preference is then left
                // as it was, but its visibility is still updated below.
                if (idx != -1) {
                    listPreference.setValueIndex(idx)
                } else {
                    self.log.e(tag) { "failed to find ringtone type value `$typeValue`!" }
                }
                self.log.d(tag) { "getRingtoneTypeStream - type=$type" }


                AdvancedSettingsFragment.setRingtonePrefVisibility(self, type, argThree as Preference)
            }

            3 -> {
                val shouldRegister = o as Boolean
                val engine = argTwo as VceEngine
                val enabled = argOne as Boolean?
                engine.logger.d(VceEngine.tag) { "lineRegistrarStream - registered=$shouldRegister enabled=$enabled " }
                // A null enabled never equals the emitted Boolean, so the registrar is always
                // called then; when both values agree, nothing happens.
                if (enabled != shouldRegister) {
                    val registrar = argThree as LineRegistrar
                    if (shouldRegister) registrar.unregister() else registrar.register()
                }
            }

            4 -> {
                val photoStream = o as Optional<Any?>
                val request = argThree as BitmapRequestRaceParams
                val service = argOne as ProfilePhotoService
                // CallbackFunction runs only for a present value; the log line runs either way and
                // reports which case occurred.
                photoStream.ifPresent(CallbackFunction(service, 10, request)::invoke)
                service.log.v(ProfilePhotoService.TAG) { "tryGetBitmap: fetched `${argTwo as String}` from server, isPresent=${photoStream.isPresent}" }


            }

            5 -> {
                // No warning is raised unless the work result carries warn_on_fail as true; the
                // three resource strings then go to the notifier as title, message and id.
                if ((argTwo as DataResult).getBoolean("warn_on_fail")) {
                    val worker: MyPhoneWorker = argThree as PushSubscriptionUpdateWorker
                    val title = worker.context.getString(2132018531)
                    val context = worker.context
                    val errorMessage = context.getString(2132018095)
                    val errorId = context.getString(2132018562)
                    (argOne as WarningsNotifier).notifyErrorFromResId(title, errorMessage, errorId)
                }
            }

            6 -> {
                val t = o as Throwable
                val manager = argTwo as CallManager
                val callData = argOne as CallData
                manager.logger.e(CallManager.LOG_TAG) { t.formatErrorMessage("makeCallRx - something went wrong, remove call connection, id=${callData.uuid}", false) }


                val callId = callData.uuid
                // The connection is destroyed here only when storage.remove returns false for the
                // call's uuid.
                if (!manager.storage.remove(callId)) {
                    val callback = argThree as CallConnection
                    callback.destroy()
                }
            }

            7 -> {
                val isEmergency = o as Boolean
                val service = argOne as EmergencyNumbersService
                // Only logs the database answer; the emitted flag is not acted on here.
                service.logger.d(EmergencyNumbersService.TAG) { "via db - number=${argTwo as String}, countryCode=${argThree as String}, emergency=$isEmergency" }


            }

            8 -> {
                val contactEntity = o as ImmutableContact
                val fragment = argOne as ShareFragment
                val chatService = fragment.chatsService
                val partner = ReadOnlyLists.listOf(contactEntity.chatAddress)
                val key = chatService.buildPartyKey(partner)
                val label = contactEntity.displayName
                // An empty party key ends the share: no conversation is created and nothing is
                // subscribed.
                if (key.isNotEmpty()) {
                    val uris = argThree as Array<Uri>
                    var action: Single<*>
                    // With URIs, the created conversation goes to the URI dispatcher on success;
                    // without them, it passes through SingleOperator with a launch step built from
                    // argTwo.
                    if (uris.isNotEmpty()) {
                        val createConv = fragment.chatsService.createConversation(key, "")
                        val uriListWrapper = DispatchConsumer(fragment, 10, uris)
                        action = createConv.doOnSuccess(uriListWrapper)
                    } else {
                        val createConv = fragment.chatsService.createConversation(key, "")
                        val launchChat = CallPairing(fragment, 19, argTwo as String)
                        action = SingleOperator(createConv, launchChat, 0)
                    }

                    // The disposable joins the fragment's set, so it is disposed along with the
                    // fragment's other subscriptions; success is reported with the contact's
                    // display name.
                    val disposable = action.subscribe(DispatchConsumer(fragment, 9, label), ShareFragmentObserver(fragment, 0))
                    fragment.disposables.plusAssign(disposable)
                }
            }

            9 -> {
                val destination = o as File
                val matcher = argOne as ChatDownloadWorkManager
                val downloadManager = matcher.downloadManager
                val downloadParams = argThree as DownloadParams
                // Example: conversationId 7 and id 42 give the request id download_chat-7-42; the
                // source path is the fixed prefix followed by argTwo.
                val requestId = "download_chat-${downloadParams.conversationId}-${downloadParams.id}"
                val sourceUrl = "/MyPhone/downloadChatFile/" + (argTwo as String)
                downloadManager.startDownload(requestId, destination, sourceUrl)
            }

            10 -> {

                val contactContent = o as Uri
                val fragment = argTwo as AddContactFragment

                // The !! throws if the fragment's view binding is already gone when the emission
                // arrives.
                val binding = fragment.binding!!
                // The root is disabled before onNext, so it is already disabled when the subject's
                // subscribers run synchronously.
                binding.root.setEnabled(false)
                val viewModel = fragment.viewModel
                val originalContact = argOne as Contact
                val changedFields = argThree as List<*>


                viewModel.refreshSubject.onNext(CreateContactRequest(originalContact, contactContent, changedFields))
            }

            else -> {
                // An absent Optional leaves formatted empty, so the status view shows either
                // nothing, when a detail view exists, or the plain state text.
                val expectedExpiry = argThree as Optional<CallTime?>

                val timeRemaining = if (expectedExpiry.isPresent) expectedExpiry.get() else null
                var result = argTwo as String

                val holder = argOne as ChatMessageHolder
                var formatted = ""
                // elapsed time since the start, as mm:ss or h:mm:ss
                if (timeRemaining != null) {
                    val now = CallTime.now()
                    // Whole seconds from the captured CallTime to now.
                    val stillRemained = Duration2.toLong(now.minus(timeRemaining), DurationUnit.SECONDS)

                    val totalHours = stillRemained / 3600
                    val hours = totalHours

                    // Example: 754 s gives hours 0 and 12:34; 3725 s gives hours 1 with 125 s left
                    // over, so 1:02:05.
                    if (hours == 0L) {
                        val minutes = stillRemained / 60
                        val seconds = stillRemained % 60
                        formatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                    } else {
                        val remainingMinutes = (stillRemained - (hours * 3600))
                        val minutes = remainingMinutes / 60
                        val seconds = remainingMinutes % 60
                        // Hours are not zero-padded, so ten hours or more only widen the text.
                        formatted = String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)

                    }
                }

                val detailText = holder.detailText
                if (detailText != null) {
                    // separate view for the state, the status view shows only the time
                    detailText.setText(result)
                    // The status view then gets the bare time, which is empty when no start time
                    // was captured.
                    result = formatted
                } else if (formatted.isNotEmpty()) {
                    // no separate view, merge the time with the state
                    result = "$formatted - $result"
                }
                holder.statusText.setText(result)

            }
        }
    }


}
