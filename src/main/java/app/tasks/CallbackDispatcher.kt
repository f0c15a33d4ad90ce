/*
 * Routes RxJava callback results to the handler for each call site. Each instance holds a target
 * object, an integer kind and an optional payload captured when the subscription was created.
 * accept casts the emitted value, the target and the payload to the types that kind expects. Most
 * kinds only log a success or a failure. Others update caches, switch audio endpoints, open the
 * rotating log file, check Telecom readiness, turn server acknowledgements into exceptions or
 * create SIP calls. Any kind outside 0–28 falls through to the notification refresh at the end.
 */
package app.tasks

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.telecom.CallEndpoint
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import app.audio.ExoCacheProvider
import app.session.AuthDataManager
import app.session.AuthenticationData
import app.session.MyPhoneConnection
import app.call.DisconnectReason
import app.call.CallContainer
import app.call.CallController
import app.call.CallDirection
import app.call.SipCallManager
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.CallPhase
import app.call2.CallState2
import app.callflow.ForwardState
import app.callflow.PushTokenScheduler
import app.common.CallEndpointSwitch
import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.Profile
import app.dialog.TempDirManager
import app.dialog.DirectoryType
import app.dispatch4.ErrorDialogs
import app.net.ServerUrl
import app.log.LogFileSink
import app.logging.LogFileFormatter
import app.push.SubscriptionData as PushInstance
import app.push.PushService
import app.recording.RecordingsServiceImpl
import app.ringtone.RingtoneType
import app.shared.formatErrorMessage
import app.chats.data.ContactsPage
import app.chats.data.CrmRequestKey
import app.chats.data.PhonebookRequestKey
import app.chats.data.RemoteContactsRequester
import telecom.EarpieceRoute
import telecom.AudioRoute
import telecom.BluetoothAudioDevice
import telecom.SpeakerRoute
import telecom.HeadsetRoute
import telecom.RouteCallback
import telecom.TcConnection2
import telecom.TcNativeManager
import app.telecom.TelecomManagerAdapter
import app.telecom.describe
import app.auth.JwtToken
import app.auth.RefreshToken
import app.auth.TokenServiceImpl
import app.util.reportAssertion
import app.util.updateSelection
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.myphone.ResponseException
import com.telvafen.myphone.proto.ErrorCodes
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestBlockPhoneNumber
import com.telvafen.myphone.proto.RequestControlCallRecording
import com.telvafen.myphone.proto.ResponseSearchCrmContacts
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.SipService
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ContactList
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.DialerEvent
import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.KeypadViewState
import com.telvafen.syronor.dialer.KeypadFragmentViewModel
import com.telvafen.syronor.dialer.StartConferenceFragment
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import com.telvafen.syronor.util.images.GlidePictureService
import com.telvafen.telephony.EventsReceiver
import com.telvafen.util.LocalizedException
import com.telvafen.widget.SearchInput
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeoutException
import java.util.logging.FileHandler
import java.util.logging.Level
import java.util.logging.LogRecord
import kotlin.jvm.internal.Ref

/**
 * One Consumer class serves many unrelated callbacks, and kind selects the branch. target and
 * payload must therefore have the types that branch casts them to, or accept fails with
 * ClassCastException.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
    val payload: Any?,
) : Consumer<Any> {
    /**
     * Several branches cast to generic types such as List<CallEndpoint> or Optional<Bitmap>, and
     * their type arguments are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // Every numbered branch ends with return, so only kinds not listed here reach the
        // notification update after the when.
        when (kind) {
            0 -> {
                // Kind 0: value is the chosen DialAction, and payload carries the number, name and
                // autoDial flag entered on the keypad.
                val action = value as DialAction
                val params = payload as DialParams
                val vm = target as KeypadVmImpl
                vm.log.v(KeypadVmImpl.TAG) { "processing action $action" }
                val number = params.phone
                val name = params.name
                val dm = vm.dialerManager
                when (action) {
                    // Starting an attended transfer or choosing USE only adds the number to the
                    // dialer as a contact; nothing is dialed yet.
                    DialAction.INIT_ATT_TRANSFER, DialAction.USE,
                        -> (dm as DialerManagerImpl).addContact(number, name)
                    // Conference initiations dial at once when autoDial is set and otherwise
                    // behave like USE. Example: INIT_BLIND_CONFERENCE with autoDial=false adds the
                    // contact and waits.
                    DialAction.INIT_ATT_CONFERENCE,
                    DialAction.INIT_BLIND_CONFERENCE,
                        -> if (params.autoDial) {
                        (dm as DialerManagerImpl).dial(number, name)
                    } else {
                        (dm as DialerManagerImpl).addContact(number, name)
                    }
                    DialAction.DIAL -> (dm as DialerManagerImpl).dial(number, name)
                    // The APPLY_ actions complete an operation begun by an INIT_ action, passing
                    // the same number and name to the matching DialerManagerImpl method.
                    DialAction.APPLY_ATT_TRANS -> (dm as DialerManagerImpl).attendedTransfer(number, name)
                    DialAction.APPLY_BLIND_CONF -> (dm as DialerManagerImpl).blindConference(number, name)
                    DialAction.APPLY_ATT_CONF -> (dm as DialerManagerImpl).attendedConference(number, name)
                    else -> {}
                }
                // This line is logged for every action, including those matched by else and
                // ignored.
                vm.log.v(KeypadVmImpl.TAG) { "ongoing action committed, advising to close the current fragment" }
                return
            }
            1 -> {
                val ex = value as Throwable
                val sdk = target as PushService
                // Kind 1: payload is the String naming the replaced call; the failure is only
                // logged, not rethrown.
                sdk.log.e(PushService.TAG) { ex.formatErrorMessage("failed to stop call with replaces ${payload as String}", false) }
                return
            }
            2 -> {
                val ex = value as Throwable
                val sdk = target as PushService
                // Kind 2: payload is the push subscription, and its instanceId identifies the
                // unsubscribe that failed.
                sdk.log.e(PushService.TAG) { ex.formatErrorMessage("Failed to unsubscribe PUSH for instance=${(payload as PushInstance).instanceId}", false) }
                return
            }
            3 -> {
                val ex = value as Throwable
                val sdk = target as ExoCacheProvider
                // Kind 3: payload is the Profile whose cache could not be cleared; both its name
                // and its title go into the message.
                sdk.log.e(ExoCacheProvider.tag) { ex.formatErrorMessage("failed to clear cache for profile `${(payload as Profile).profileName} (${(payload as Profile).title})`", true) }
                return
            }
            4 -> {
                val success = value as Set<*>
                val sdk = target as RecordingsServiceImpl
                // Kind 4: value is the set actually deleted and payload the set requested.
                // Example: 3 of 5 requested recordings deleted logs "3/5 recordings have been
                // deleted".
                sdk.logger.i(RecordingsServiceImpl.TAG) { "${success.size}/${(payload as Set<*>).size} recordings have been deleted" }
                return
            }
            5 -> {
                val ex = value as Throwable
                val parent = target as AdvancedSettingsFragment
                // Besides the log entry, the user sees an alert dialog; the numeric argument is a
                // resource id passed through unchanged.
                parent.logger.e(parent.logTag) { ex.formatErrorMessage("failed to set ringtone by type `${payload as RingtoneType}`", false) }
                ErrorDialogs.showAlert(parent, 2132017680)
                return
            }
            6 -> {
                val sdk = target as SipCallManager
                val telecomAdapter = payload as TelecomManagerAdapter
                // Kind 6 ignores value. payload is the Telecom adapter, which becomes the call
                // manager's sink after its description is logged.
                sdk.logger.d(SipCallManager.TAG) { "telecom manager is used - `${telecomAdapter.describe()}`" }
                sdk.sink = telecomAdapter
                return
            }
            7 -> {
                val ex = value as Throwable
                val sdk = target as TempDirManager
                // Kind 7: payload is the directory type whose cleanup failed; the error is only
                // logged.
                sdk.logger.e(TempDirManager.TAG) { ex.formatErrorMessage("failed to clean `${payload as DirectoryType}`", true) }
                return
            }
            8 -> {
                // Kind 8: value is the list of available call endpoints, target the requested
                // AudioRoute and payload the CallEndpointSwitch for the connection.
                val callEndpoints = value as List<CallEndpoint>
                val route = target as AudioRoute
                // The first endpoint whose type fits the route is chosen. For Bluetooth, the
                // device MAC must equal the string form of the endpoint identifier; earpiece,
                // headset and speaker compare the route singletons. Example: SpeakerRoute matches
                // the first TYPE_SPEAKER endpoint. Other endpoint types never match.
                val endpoint = callEndpoints.firstOrNull {
                    when (it.endpointType) {
                        CallEndpoint.TYPE_EARPIECE -> route == EarpieceRoute
                        CallEndpoint.TYPE_BLUETOOTH -> route is BluetoothAudioDevice && route.mac == it.identifier.toString()
                        CallEndpoint.TYPE_WIRED_HEADSET -> route == HeadsetRoute
                        CallEndpoint.TYPE_SPEAKER -> route == SpeakerRoute
                        else -> false
                    }
                }
                // With no match, no change is requested and no callback runs.
                if (endpoint != null) {
                    val vm = payload as CallEndpointSwitch
                    (vm.connection as TcConnection2).logInfoLazy { "request call endpoint change to $endpoint" }
                    // The result of the change is delivered on the main thread to a RouteCallback
                    // that holds the switch and the requested route.
                    val executor = ContextCompat.getMainExecutor(vm.context as Context)
                    val callback = RouteCallback(vm, route)
                    (vm.connection as TcConnection2).requestCallEndpointChange(endpoint, executor, callback)
                }
                return
            }
            9 -> {
                // Kind 9: value is a flag passed to every account check and fix, and payload is
                // the call direction. Each failed check throws, so the subscriber's error path
                // handles it.
                val success = value as Boolean
                val nm = target as TcNativeManager
                // Permissions are checked first, so a missing permission throws SecurityException
                // before the account is touched.
                val hasEnoughPermissions = nm.permissionRegistry.hasAll(nm.permissionRegistry.permissions)
                if (!hasEnoughPermissions) {
                    throw SecurityException("Not enough permissions")
                }
                // An account that is not OK gets one fix attempt and is then checked again. If it
                // still fails, IllegalStateException is thrown.
                if (!nm.tcAccountMgr.isAccountOk(success)) {
                    nm.log.v(TcNativeManager.TAG) { "Telecom account isn't ready, trying to fix it..." }
                    nm.tcAccountMgr.fixAccount(success)
                }
                if (!nm.tcAccountMgr.isAccountOk(success)) {
                    throw IllegalStateException("Telecom account is not OK")
                }
                val direction = payload as CallDirection
                val phoneAccountHandle = nm.tcAccountMgr.phoneAccountHandle
                // Only the permission check that matches the direction runs; for any other
                // direction value neither check applies.
                if (direction == CallDirection.Outgoing && !nm.telecom.isOutgoingCallPermitted(phoneAccountHandle)) {
                    throw RuntimeException("Call is not permitted by Telecom")
                }
                if (direction == CallDirection.Incoming && !nm.telecom.isIncomingCallPermitted(phoneAccountHandle)) {
                    throw RuntimeException("Call is not permitted by Telecom")
                }
                return
            }
            10 -> {
                // Kind 10: payload is the cache key. Optional.get throws NoSuchElementException on
                // an empty Optional, so the emitted value must hold a bitmap.
                val bitmap = value as Optional<Bitmap>
                val sdk = target as GlidePictureService
                val cache = sdk.imageCache.value
                cache.bitmaps.put(payload as String, bitmap.get())
                return
            }
            11 -> {
                val msg = value as String
                // Kind 11: value is one formatted log line, and payload is a counter shared across
                // calls for this sink.
                val sdk = target as LogFileSink
                val preferenceTime = payload as Ref.IntRef
                // Opening the log file is attempted only on every 200th message while no handler exists
                if (sdk.fileHandler == null && preferenceTime.element % 200 == 0) {
                    // The handler is expected to be opened on the sink's single thread. A mismatch
                    // is reported through asserts but does not stop the attempt.
                    if (!sdk.asserts.threadChecker.isSingleThread()) {
                        sdk.asserts.fail(AssertionError("not the `single` thread"), LogFileSink.TAG, "")
                    }
                    try {
                        // FileHandler replaces %g with the generation number, so phone_0.log to
                        // phone_2.log rotate as three files of at most 0x0A00000 bytes (10 MiB)
                        // each. Existing files are appended to.
                        val fileBaseName = "${(sdk.storage.logsDir.value as File).absolutePath}/phone_%g.log"
                        sdk.fileHandler = FileHandler(
                            fileBaseName,
                            0x0A00000,
                            3,
                            true,
                        ).apply {
                            formatter = LogFileFormatter()
                        }
                    } catch (ex: Throwable) {
                        // A failure to open is written to the fallback log. The current message is
                        // then dropped below, because fileHandler stays null.
                        sdk.fallbackLog.write(LogLevel.Error, LogFileSink.TAG, ex.formatErrorMessage("failed to get handler", true))
                    }
                } else {
                    // The counter advances only in this branch. It is taken whenever a handler
                    // already exists or the count is not a multiple of 200.
                    preferenceTime.element++
                }
                // Without a handler, the message is not written anywhere.
                val fileHandler = sdk.fileHandler ?: return
                if (!sdk.asserts.threadChecker.isSingleThread()) {
                    sdk.asserts.fail(AssertionError("not the `single` thread"), LogFileSink.TAG, "")
                }
                try {
                    // Errors while writing go to the fallback log instead of reaching the caller.
                    fileHandler.publish(LogRecord(Level.ALL, msg))
                } catch (ex: Throwable) {
                    sdk.fallbackLog.write(
                        LogLevel.Error,
                        LogFileSink.TAG,
                        ex.formatErrorMessage("failed to write a message", true),
                    )
                }
                return
            }
            12 -> {
                // Kind 12 ignores value; payload names the protocol to clean up. The log line is
                // written only when the global level allows Info, through AppLog's logger or, when
                // none is set, android.util.Log.
                val protoName = payload as String
                if (AppLog.level <= LogLevel.Info) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        logger.i(MyPhoneWorker.TAG) { "$protoName cleanup" }
                    } else {
                        Log.println(Log.INFO, MyPhoneWorker.TAG, "$protoName cleanup")
                    }
                }
                val sdk = target as MyPhoneWorker
                // Cleanup is posted to the main looper instead of running on the callback's
                // thread, so it runs later, in order with other main-thread work.
                Handler(sdk.context.mainLooper).post { sdk.cleanup(protoName) }
                return
            }
            13 -> {
                val sdk = target as PushTokenScheduler
                // Kind 13 ignores value and logs the server URL from payload.
                sdk.logger.i(PushTokenScheduler.TAG) { "Successfully unsubscribed from ${payload as ServerUrl}" }
                return
            }
            14 -> {
                val ex = value as Throwable
                val sdk = target as PushTokenScheduler
                // Kind 14: payload is the profile string for which the push subscription failed.
                sdk.logger.e(PushTokenScheduler.TAG) { ex.formatErrorMessage("failed to subscribe PUSH for profile ${payload as String}", false) }
                return
            }
            15 -> {
                val ex = value as Throwable
                val sdk = target as PushTokenScheduler
                // Kind 15: payload is the Profile, and its identity names the failed unsubscribe.
                sdk.logger.e(PushTokenScheduler.TAG) { ex.formatErrorMessage("Failed to unsubscribe from PUSH for ${(payload as Profile).identity}", false) }
                return
            }
            16 -> {
                val authData = value as AuthenticationData
                val sdk = target as AuthDataManager
                // Kind 16 only logs the returned auth data next to the Profile it was requested
                // for.
                sdk.log.v(AuthDataManager.TAG) { "getAuthData result: [${payload as Profile}] $authData" }
                return
            }
            17 -> {
                // Kind 17: value is the server reply and payload the request it answers. A reply
                // without an acknowledge, or with a successful one, passes through silently.
                val msg = value as GenericMessage
                val sdk = target as MyPhoneConnection
                val factory = sdk.errorFactory
                // When the connection has no feature set yet, ForwardState.DEFAULT decides whether
                // localized errors are supported.
                val supportedFeatures = sdk.features ?: ForwardState.DEFAULT
                val request = payload
                var error: LocalizedException? = null
                if (msg.hasAcknowledge() && !msg.acknowledge.success) {
                    val ack = msg.acknowledge
                    // If localized errors are unsupported or the server sent a custom message, the
                    // server's text serves as both the localized and the English message.
                    error = if (!supportedFeatures.localizedErrors || ack.isCustomMessage) {
                        ResponseException(ack.errorType, ack.message, ack.message)
                    } else {
                        // Otherwise, specific combinations of error and request get dedicated
                        // message resources, e.g. InvalidValue for a RequestBlockPhoneNumber.
                        // Other typed errors look up factory.messages and fall back to a generic
                        // resource.
                        when {
                            (ack.errorType == ErrorCodes.WebMeetingInvalidParticipant && ack.parametersCount == 2) ->
                                factory.create(ack.errorType, 2132018618, ack.parametersList)
                            (ack.errorType == ErrorCodes.InvalidValue && request is RequestBlockPhoneNumber) ->
                                factory.create(ack.errorType, 2132018119, emptyList())
                            (ack.errorType == ErrorCodes.NoPermission && request is RequestControlCallRecording) ->
                                factory.create(ack.errorType, 2132018079, emptyList())
                            ack.hasErrorType() ->
                                factory.create(ack.errorType, factory.messages[ack.errorType] ?: 2132018505, ack.parametersList)
                            else -> {
                                // Without an error type, the generic message is resolved twice:
                                // once in the current locale and once in a configuration forced to
                                // Locale.US. The second lookup gives the English text the
                                // exception carries.
                                val context = factory.context
                                val localized = context.getString(2132018505)
                                // A copy of the configuration is modified, so the context's own
                                // resources keep the user's locale.
                                val configuration = Configuration(context.resources.configuration)
                                configuration.setLocale(Locale.US)
                                val english = context.createConfigurationContext(configuration).resources.getString(2132018505)
                                LocalizedException(localized, english, null)
                            }
                        }
                    }
                }
                if (error != null) {
                    // Throwing here turns a failed acknowledge into an error for the subscriber
                    // instead of a normal result.
                    throw error
                }
                return
            }
            18 -> {
                val ex = value as Throwable
                val sdk = target as TokenServiceImpl
                // Kind 18: payload is the JwtToken whose refresh failed. Its description is
                // included in the warning.
                sdk.logger.w(TokenServiceImpl.TAG) {
                    val tokenInfo = RefreshToken.describe(payload as JwtToken)
                    ex.formatErrorMessage("updateAccessToken - failed ($tokenInfo)", false)
                }
                return
            }
            19 -> {
                val response = value as GenericMessage
                val sdk = target as RemoteContactsRequester
                // Kind 19 stores a successful CRM search reply under the key it was requested
                // with, so a later lookup with an equal key can find it.
                sdk.crmCache.entries.put(payload as CrmRequestKey, response)
                return
            }
            20 -> {
                val page = value as ContactsPage
                val sdk = target as RemoteContactsRequester
                // Kind 20 does the same for phonebook pages, keyed by the phonebook request.
                sdk.contactsCache.entries.put(payload as PhonebookRequestKey, page)
                return
            }
            21 -> {
                val result = value as DialerEvent
                val vm = target as KeypadFragmentViewModel
                // Kind 21 only logs the dialer result together with the keypad state it was
                // created from.
                vm.log.d(KeypadFragmentViewModel.TAG) { "create call - state=${payload as KeypadViewState}, result=$result" }
                return
            }
            22 -> {
                // Kind 22: value is the contact and communication info just picked, and payload is
                // the current selection. updateSelection derives the new list, which is pushed to
                // the view model.
                val (contact, ci) = value as Pair<ImmutableContact, CommunicationInfo>
                val sdk = target as StartConferenceFragment
                val selection = payload as List<Pair<ImmutableContact, CommunicationInfo>>
                sdk.viewModel.update(updateSelection(selection, contact, ci))
                // binding must be non-null here, since !! throws otherwise. The search field is
                // then cleared for the next pick.
                val binding = sdk.binding!!
                ((binding.contactList as ContactList).views.searchInput as SearchInput).textInput.setText("")
                return
            }
            23 -> {
                val state = value as CallState2
                // Kind 23: only a transition to DISCONNECTED matters. The core call behind the
                // controller is then disconnected with reason DROPPED.
                if (state == CallState2.DISCONNECTED) {
                    val connection = target as CallConnection
                    connection.log.w(CallConnection.TAG) { "call had been dropped, disconnect core call" }
                    val controller = payload as CallController
                    (controller as CallContainer).disconnect(DisconnectReason.DROPPED)
                }
                return
            }
            24 -> {
                val ex = value as Throwable
                // Kind 24: only timeouts are logged, as a warning whose text is the payload. Other
                // errors are ignored.
                if (ex is TimeoutException) {
                    val connection = target as CallConnection
                    connection.log.w(CallConnection.TAG) { payload as String }
                }
                return
            }
            25 -> {
                val ex = value as Throwable
                val connection = target as CallConnection
                connection.log.e(CallConnection.TAG) { ex.formatErrorMessage("Failed to activate the call", false) }
                // After a failed activation, the connection is set to the state supplied as
                // payload.
                connection.setState(payload as CallState2)
                return
            }
            26 -> {
                val success = value as Boolean
                // Kind 26: value is a flag forwarded to resolveAlertMode and createSipCall. When
                // it is true, the GSM check is skipped.
                val sdk = target as CallManager
                // A SIP call is only created when no GSM call is ringing or active
                var allowed = false
                if (success) {
                    allowed = true
                } else {
                    val telephonyManager = sdk.gsmNotifier.telephonyManager
                    // Telephony call states map to phases, and a missing TelephonyManager gives
                    // UNKNOWN, which still allows the call. Example: flag false with
                    // CALL_STATE_OFFHOOK gives IN_CALL, so the SIP call is ignored; with
                    // CALL_STATE_IDLE the call is created.
                    val gsmState = if (telephonyManager != null) {
                        when (telephonyManager.callState) {
                            TelephonyManager.CALL_STATE_IDLE -> CallPhase.IDLE
                            TelephonyManager.CALL_STATE_RINGING -> CallPhase.RINGING
                            TelephonyManager.CALL_STATE_OFFHOOK -> CallPhase.IN_CALL
                            else -> CallPhase.IDLE
                        }
                    } else {
                        CallPhase.UNKNOWN
                    }
                    if (gsmState != CallPhase.RINGING && gsmState != CallPhase.IN_CALL) {
                        allowed = true
                    }
                }
                val logger = sdk.log
                if (allowed) {
                    val controller = payload as CallController
                    val callAttrs = (controller as CallContainer).callData
                    val ansMode = CallManager.resolveAlertMode(sdk, true, success)
                    // The call is created from the controller's call data, registered with storage
                    // and only then attached to the controller.
                    val call = sdk.storage.createSipCall(callAttrs, ansMode, success)
                    sdk.storage.register(call)
                    call.attach(controller)
                    logger.v(CallManager.LOG_TAG) { "createSipCall - call connection is created, id=${call.callData.uuid}" }
                } else {
                    logger.w(CallManager.LOG_TAG) { "sip call ignored because of the gsm call" }
                }
                return
            }
            27 -> {
                // Kind 27: target is the uuid of the call and payload the action name. If no
                // connection in the emitted list has that uuid, nothing happens.
                val connections = value as List<*>
                val conn = connections.firstOrNull { connection ->
                    (connection as CallConnection).callData.uuid == target as String
                } ?: return
                val action = payload as String
                // Only DROP_CALL_ACTION hangs up. ANSWER_CALL_ACTION and any unknown name are only
                // reported as assertions.
                when (action) {
                    "DROP_CALL_ACTION" -> (conn as CallConnection).hangUp()
                    "ANSWER_CALL_ACTION" -> reportAssertion(
                        EventsReceiver.TAG,
                        "'ANSWER_CALL_ACTION' must be handled by the activity",
                    )
                    else -> reportAssertion(EventsReceiver.TAG, "Unknown action '$action'")
                }
                return
            }
            28 -> {
                // Kind 28: the attachment uri, which may be null, reaches the view model only when
                // value reports that it was consumed.
                val consumed = value as Boolean
                val sdk = target as DesktopFragmented
                val uri = payload as Uri?
                if (consumed) {
                    sdk.viewModel.attachmentUri.update(uri)
                }
                return
            }
        }
        // Reached by any kind without a branch above. value is an optional icon, and the
        // notification is refreshed with that icon, or with null when it is absent.
        val options = value as Optional<Bitmap>
        val smallIcon = if (options.isPresent) options.get() else null
        (target as SipService).updateNotification(payload as NotificationItem, smallIcon)
    }
}
