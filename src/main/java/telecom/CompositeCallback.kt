/*
 * Bundles many small callbacks into one class: an integer kind and two slots, source and payload,
 * decide what each instance does. apply turns an upstream value into a plain result or an Rx
 * stream, one branch per kind. These branches cover voicemail search and download, call and
 * conference state, transfer targets, audio routes, auth requests, status updates and calling a
 * contact. The other interface methods read the same two slots under the layout their constructor
 * stored: then, onPreferenceClick, getBackendFactory, onApplyInsets, the prefixed log helpers, and
 * add with toString. Every method casts the slots to the types it expects, so a mismatch throws
 * ClassCastException.
 */
package telecom

import io.reactivex.rxjava3.core.Completable
import com.google.protobuf.AbstractMessageLite

import app.tasks.DispatchRunnable2
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import assistant.CallStarted
import assistant.ContactCaller
import assistant.ContactNotFound
import assistant.MultipleNumbers
import app.call2.CallConnection as ActiveCall
import app.call2.AudioRouter as AudioRouteSwitcher
import call.CallConference
import call.CallDisplay
import app.call2.CallHandle
import call.CallRegistry
import call.DeviceMatcher
import app.tasks.DispatchRunnable2 as DeviceAction
import app.call.CallData as CallerInfo
import app.callflow.CallFeature
import calls.CallFunctions
import app.callflow.CallInfo2
import app.callflow.ConferenceInfo
import app.callflow.ConferenceService
import app.callflow.ConferenceType
import app.callflow.ConnectionState
import app.callflow.Party
import app.callflow.RecordingState
import app.callflow.ScheduleIdentityMapper as ScheduleMatcher
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvafen.myphone.connection.HttpException
import com.telvafen.myphone.proto.ConnectionCapabilities
import com.telvafen.myphone.proto.ForwardingProfile
import com.telvafen.myphone.proto.ForwardingProfiles
import com.telvafen.myphone.proto.LocalConnection
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.RequestCallReport
import com.telvafen.myphone.proto.RequestCallReportKt
import com.telvafen.myphone.proto.RequestGetFile
import com.telvafen.myphone.proto.RequestUpdateFwdProfile
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.getLogger
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.conference.ScheduleIdentity
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.DialerHeldCall
import com.telvafen.syronor.dialer.DialerMapper
import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.DialerNoCall
import com.telvafen.syronor.dialer.DialerPresenter
import com.telvafen.syronor.dialer.TransferMapper
import com.telvafen.syronor.dialer.TransferState
import com.telvafen.widget.UserImageData
import common.FragmentErrorHandler
import app.desktop.LogLevel
import common.NavigationSelection
import app.desktop.Profile
import core.ProfileCallable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import completable.FlatMapCompletable
import completable.SingleFallback
import app.contacts2.CommunicationType
import core.ResultBox
import app.dispatch4.Quintuple
import androidx.emoji2.viewsintegration.EmojiEditableFactory
import androidx.emoji2.viewsintegration.EmojiTextWatcher
import extensions.Flags
import extensions.orNull
import filters.IdFilter
import adapters.CombinerAdapter as FunctionAdapter
import helpers.Outlines
import images.RelaySelectionConfig
import io.reactivex.rxjava3.core.Observable
import telecom.ValueMapper
import app.chats.data.MyPhoneState
import app.session.AuthDataManager
import network.AuthRequestFunction
import network.PbxWarning
import app.session.MyPhoneConnection as RequestRunner
import numbers.NumberTypes
import observable.CombineLatestObservable
import observable.ObservableFirstSingle
import padding.RelativePadding
import app.bitmap.ProfilePhotoService
import app.bitmap.RequestErrorHandler
import reactive.FlowableDefaults
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import app.functions.Function
import O7.Combiners
import session.SessionInfo
import sheets.SheetInsetsCallback
import single.SingleMap
import switching.SwitchMapObservable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation
import ui.MappingFunction
import ui.SearchText
import ui.StatusItem
import app.http.UrlSet
import utils.Errors
import utils.NameMatcher
import app.util.RxUtils
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import views.InsetsListener
import voicemail.TransferFunction
import app.voicemail.Voicemail
import voicemail.VoicemailEntry
import app.voicemail.VoicemailService
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.EnumSet
import java.util.Optional

/**
 * Implements four callback interfaces at once. Which one an instance really serves depends on the
 * constructor used, because each interface method casts source and payload to the types that
 * constructor stores.
 */
class CompositeCallback : Function<Any?, Any?>, Preference.OnPreferenceClickListener, Continuation<Any?, Any?>, InsetsListener {
    /**
     * Selects the branch in apply and toString. The fixed constructors set 0, 2, 7, 10, 17 or 28;
     * the two constructors that take kind as a parameter supply every other value, including all
     * of apply's numbered branches.
     */
    val kind: Int
    /**
     * Second slot. It is a var because getBackendFactory replaces a null payload with the backend
     * map it builds, caching it for later calls.
     */
    var payload: Any?
    val source: Any?

    constructor(group: ViewGroup, first: View, second: View, kind: Int) {
        // The group argument is not kept; only the two views and the kind are stored.
        this.kind = kind
        source = first
        payload = second
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        // General form used by apply: source is read there as target and payload as the extra
        // argument, with the types each branch expects.
        this.kind = kind
        source = first
        payload = second
    }

    constructor(owner: Any?) {
        // Tag-list form: owner is used only for its simple class name in toString, while add
        // appends tag=value strings to the list kept in source.
        kind = 17
        payload = owner
        source = ArrayList<Any?>()
    }

    constructor(context: Context) {
        // Backend registry form: payload starts null, so the first getBackendFactory call builds
        // the map from the context's manifest metadata.
        kind = 2
        payload = null
        source = context
    }

    constructor(log: Logger) {
        kind = 0
        source = log
        payload = HashMap<Any?, Any?>()
    }

    constructor(text: EditText) {
        // Emoji form: attaches an emoji text watcher to the field and installs one shared editable
        // factory on it.
        kind = 7
        source = text
        val watcher = EmojiTextWatcher(text)
        payload = watcher
        text.addTextChangedListener(watcher)
        // Double-checked lock. The outer test skips locking once the shared factory exists. The
        // inner test stops two threads that both saw null from each creating a factory.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is looked up without being initialized. If the lookup fails,
                        // the factory is still created and published, just with no watcher class
                        // recorded.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // Runs on every construction, so each field gets the one shared factory whether or not
        // this call created it.
        text.setEditableFactory(EmojiEditableFactory.instance)
    }

    constructor(logger: Logger, prefix: String) {
        // Prefixed logger form: the v, d, i, w and e helpers read source as the Logger and payload
        // as the prefix string. Kind 6 of apply reads a requester's log with this same layout.
        kind = 28
        source = logger
        payload = prefix
    }

    constructor(arg1: androidx.preference.PreferenceGroupAdapter, arg2: PreferenceGroup) {
        // Preference form: onPreferenceClick expands the group held in source and resyncs the
        // adapter held in payload.
        kind = 10
        payload = arg1
        source = arg2
    }

    /**
     * Continuation for a cloud messaging task. A failed task is returned unchanged. A successful
     * result bundle that holds the key google.messenger makes the Rpc in source send the payload
     * bundle again, chained with onSuccessTask. Any other result returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val rpc = source as com.google.android.gms.cloudmessaging.Rpc
        if (!task.isSuccessful()) {
            return task
        }
        // A null result bundle also falls through to returning the original task.
        val bundle: BaseBundle? = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger"))
            rpc.send(payload as Bundle)
                .onSuccessTask(com.google.android.gms.cloudmessaging.i.W, com.google.android.gms.cloudmessaging.f_2.X)
        else task
    }

    /**
     * Dispatches on kind. The meaning of o, of source (read as target) and of payload differs for
     * each branch, and each cast below fixes the type that branch requires.
     */
    override fun apply(o: Any?): Any? {
        val target = source
        when (this.kind) {
            // Kind 1: if a bitmap is present, it is uploaded on the provider's scheduler and the
            // same Optional is emitted afterwards. An empty Optional is emitted at once.
            1 -> {
                val optional = o as Optional<*>
                val single: Single<*>
                if (optional.isPresent) {
                    val bitmap = optional.get() as Bitmap
                    val service = target as ProfilePhotoService
                    val config = payload as RelaySelectionConfig
                    val upload = DispatchRunnable2(config, service, bitmap, 3)
                    // Errors first reach RequestErrorHandler, and then onErrorComplete swallows
                    // them, so a failed upload still yields the Optional and never fails the
                    // chain.
                    val completable = Completable.fromAction(upload).doOnError(RequestErrorHandler(service, 1))
                    val scheduled = completable.subscribeOn(SchedulerProvider.scheduler())
                    single = scheduled.onErrorComplete().toSingleDefault(optional)
                } else {
                    single = Single.just(optional)
                }
                return single
            }
            // Kind 3: follows one schedule identity. startWithItem makes the current identity the
            // first value, so the mapping through the conference service runs at least once before
            // any matching update arrives.
            3 -> {
                val state = o as MyPhoneState
                val identity = target as ScheduleIdentity
                val filter = ScheduleMatcher(identity, 1)
                val observable = state.scheduleUpdates.filter(filter).startWithItem(identity)
                val service = payload as ConferenceService
                val mapper = MappingFunction(service, 3, identity)
                return SwitchMapObservable(observable, mapper, 3)
            }
            // Kind 4: converts the proto LocalConnection in payload to a CallInfo2. o is a prefix
            // added only to the party's caller id, never to the owner's.
            4 -> {
                val bridgePrefix = o as String
                val connection = payload as LocalConnection
                var ownerName: String? = connection.getOwnerDisplayName()
                // A display name equal to the caller id adds nothing, so it is blanked. For
                // example, name 101 with caller id 101 becomes an empty name.
                if (ownerName == connection.getOwnerCallerId()) {
                    ownerName = null
                }
                val ownerNameOrEmpty = ownerName ?: ""
                val ownerCallerId = connection.getOwnerCallerId()
                val ownerType = NumberTypes.fromProto(connection.getOwnerNumberType())
                val owner = Party(ownerNameOrEmpty, ownerCallerId, ownerType)
                // Example: prefix 9 and party caller id 5551234 give party number 95551234. The
                // name comparison below still uses the unprefixed caller id.
                val partyNumber = bridgePrefix + connection.getPartyCallerId()
                var partyName: String? = connection.getPartyDisplayName()
                if (partyName == connection.getPartyCallerId()) {
                    partyName = null
                }
                val partyNameOrEmpty = partyName ?: ""
                val partyType = NumberTypes.fromProto(connection.getPartyNumberType())
                val party = Party(partyNameOrEmpty, partyNumber, partyType)
                val conference: Optional<ConferenceInfo>
                // When the conference flag is set, the name and pin are asserted with !!, so a
                // missing value throws instead of producing a conference without them.
                if (connection.getIsConference()) {
                    val conferenceId = connection.getConferenceId()
                    val conferenceName = connection.getConferenceName()
                    val conferencePin = connection.getConferencePin()
                    // Ordinals map one to one. An ordinal outside the listed range throws
                    // NoWhenBranchMatchedException, so any extra proto value makes this branch
                    // fail.
                    val type = when (connection.getConferenceType().ordinal) {
                        0 -> ConferenceType.NotAConference
                        1 -> ConferenceType.AdHocPublic
                        2 -> ConferenceType.AdHocPrivate
                        3 -> ConferenceType.Scheduled
                        else -> throw NoWhenBranchMatchedException()
                    }
                    conference = Optional.of(ConferenceInfo(conferenceName!!, conferencePin!!, type, conferenceId))
                } else {
                    conference = Optional.empty()
                }
                val callId = connection.getId()
                val state = when (connection.getState().ordinal) {
                    0 -> ConnectionState.Unknown
                    1 -> ConnectionState.Ringing
                    2 -> ConnectionState.Dialing
                    3 -> ConnectionState.Connected
                    4 -> ConnectionState.WaitingForNewParty
                    5 -> ConnectionState.TryingToTransfer
                    else -> throw NoWhenBranchMatchedException()
                }
                // Each capability whose number is set in the mask adds its feature. The entry at
                // ordinal 0 may be tested but is never added, so the set holds at most six
                // features.
                val capabilityMask = connection.getCapabilities()
                val features = EnumSet.noneOf(CallFeature::class.java)
                for (capability in ConnectionCapabilities.entries) {
                    if (Flags.isSet(capabilityMask, capability.getNumber())) {
                        val feature = when (capability.ordinal) {
                            0 -> null
                            1 -> CallFeature.Drop
                            2 -> CallFeature.Divert
                            3 -> CallFeature.Transfer
                            4 -> CallFeature.PickUp
                            5 -> CallFeature.BargeIn
                            6 -> CallFeature.Quality
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (feature != null) {
                            features.add(feature)
                        }
                    }
                }
                // The paused flag only counts while recording is on; when isRecording is false the
                // result is OFF whatever the paused flag says.
                val recording = if (connection.getIsRecording()) {
                    if (connection.getIsRecordingPaused()) RecordingState.PAUSED else RecordingState.ON
                } else {
                    RecordingState.OFF
                }
                return Optional.of(
                    CallInfo2(
                        callId,
                        state,
                        owner,
                        party,
                        features,
                        recording,
                        connection.getCrmContactUrl(),
                        connection.getCallScreening(),
                        conference
                    )
                )
            }
            // Kind 5: Single.zipArray waits for all three profile values and combines them with
            // Combiners.TRIPLE. AuthRequestFunction then turns the triple into the auth request
            // for the active URLs, and ValueMapper attaches the URL set to the result.
            5 -> {
                val activeUrlSet = o as UrlSet
                val authData = target as AuthDataManager
                val log = authData.log
                val tag = AuthDataManager.TAG
                // A compareTo result of 0 or less means the configured level admits Verbose, so
                // the message string is only built when it will be written. The same test guards
                // every log line in this class.
                if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                    log.writer.write(LogLevel.Verbose, tag, "getAuthData active URLs = $activeUrlSet")
                }
                val profile = payload as Profile
                val first = Single.fromCallable(ProfileCallable(profile, 4))
                val second = Single.fromCallable(ProfileCallable(profile, 2))
                val third = Single.fromCallable(ProfileCallable(profile, 3))
                val zipped = Single.zipArray(FunctionAdapter(4, Combiners.TRIPLE), first, second, third)
                val urls = activeUrlSet.urls
                val authRequest = AuthRequestFunction(authData, profile, urls)
                return SingleMap(zipped, authRequest, 0).map(ValueMapper(24, activeUrlSet))
            }
            // Kind 6: error handler for a request. An HTTP 401 is logged, then auth is invalidated
            // and reauthorization starts. After that every error is logged with the request's
            // class name and re-emitted.
            6 -> {
                var error = o as Throwable
                val isHttpError = error is HttpException
                val requester = target as RequestRunner
                if (isHttpError && (error as HttpException).code == 401) {
                    val prefixedLog = requester.log
                    val tag = RequestRunner.TAG
                    // requester.log uses this class's prefixed logger layout: source holds the
                    // Logger and payload the prefix string.
                    val logger = prefixedLog.source as Logger
                    if (logger.level.compareTo(LogLevel.Info) <= 0) {
                        val message = (prefixedLog.payload as String) + "runRequest returned HTTP_UNAUTHORIZED"
                        logger.writer.write(LogLevel.Info, tag, message)
                    }
                    // Both calls run only for HTTP 401; other HTTP codes and non-HTTP errors skip
                    // straight to the error log below.
                    requester.invalidateAuth()
                    requester.reauthorize()
                }
                val prefixedLog = requester.log
                val tag = RequestRunner.TAG
                val logger = prefixedLog.source as Logger
                val compareTo = logger.level.compareTo(LogLevel.Error)
                val request = payload as AbstractMessageLite
                if (compareTo <= 0) {
                    val message = "runRequest onErrorResumeNext for ".plus(request.javaClass.simpleName)
                    val formatted = Errors.format(error, (prefixedLog.payload as String) + message, false)
                    logger.writer.write(LogLevel.Error, tag, formatted)
                }
                // The timeout is replaced, not wrapped, so the original exception and its stack
                // trace do not reach downstream; only the request's class name survives in the
                // message.
                if (error is SocketTimeoutException) {
                    val message = "Connection timeout for ".plus(request.javaClass.simpleName)
                    error = RuntimeException(message)
                }
                // This branch never recovers: the result is always a failing Single carrying the
                // possibly replaced error.
                return Single.error<Any>(error)
            }
            8 -> {
                // Kind 8: sends the payload's file request through the voicemail service's
                // connection.
                return (target as VoicemailService).connection.send(payload as RequestGetFile)
                    // The answer carries the file's bytes: they go into the voicemail's file (o), which is what follows.
                    .map { answer -> (o as java.io.File).apply { writeBytes(answer.fileResult.content.toByteArray()) } }
            }
            // Kind 9: local voicemail search. o is the full list of entries, source is the raw
            // query, and payload is the service used only for logging.
            9 -> {
                val vmails = o as List<*>
                // The query is trimmed, then normalized. If nothing remains, every voicemail is
                // returned in its original order with no ranking.
                val query = SearchText.normalize((target as String).trim())
                val service = payload as VoicemailService
                val result: List<Any?>
                if (query.length == 0) {
                    val log = service.log
                    val tag = VoicemailService.TAG
                    if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                        log.writer.write(LogLevel.Verbose, tag, "Returning ${vmails.size} items, no search")
                    }
                    result = vmails.map { (it as VoicemailEntry).voicemail }
                } else {
                    // Splits the query on SearchText.WORD_SEPARATOR. Each word is tested
                    // case-insensitively against both names, both numbers and the transcription,
                    // which may be null and then never matches.
                    val words = SearchText.WORD_SEPARATOR.split(query)
                    val topResults = ArrayList<Voicemail>()
                    val otherResults = ArrayList<Voicemail>()
                    for (entry in vmails as List<VoicemailEntry>) {
                        val voicemail = entry.voicemail
                        val iterator = words.iterator()
                        var hasPrefixMatch = false
                        while (true) {
                            if (!iterator.hasNext()) {
                                if (hasPrefixMatch) {
                                    topResults.add(voicemail)
                                } else {
                                    otherResults.add(voicemail)
                                }
                                break
                            }
                            val word = iterator.next() as String
                            // Index 0 means the field starts with the word, which is the only case
                            // that counts as a prefix hit below.
                            val fromNameIndex = voicemail.fromName.indexOf(word, 0, true)
                            val fromNumberIndex = voicemail.fromNumber.indexOf(word, 0, true)
                            val toNameIndex = voicemail.toName.indexOf(word, 0, true)
                            val toNumberIndex = voicemail.toNumber.indexOf(word, 0, true)
                            val transcriptionIndex = voicemail.transcription?.indexOf(word, 0, true) ?: -1
                            // every word has to appear somewhere, otherwise the voicemail is skipped
                            if (fromNameIndex == -1 && fromNumberIndex == -1 && toNameIndex == -1 &&
                                toNumberIndex == -1 && transcriptionIndex == -1
                            ) {
                                break
                            }
                            // A prefix hit counts only in the four name and number fields.
                            // Example: for words ann and 55, fromName Anna and fromNumber 5550
                            // rank a voicemail at the top. A voicemail that only has Joanne in a
                            // name and 55 in the transcription lands in the other results.
                            if (fromNameIndex == 0 || fromNumberIndex == 0 || toNameIndex == 0 || toNumberIndex == 0) {
                                hasPrefixMatch = true
                            }
                        }
                    }
                    val log = service.log
                    val tag = VoicemailService.TAG
                    if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                        val message = "Local search in voicemails: ${topResults.size} top results, ${otherResults.size} other"
                        log.writer.write(LogLevel.Verbose, tag, message)
                    }
                    // Prefix matches come first, and each group keeps the input order of the
                    // entries.
                    result = topResults + otherResults
                }
                return result
            }
            // Kind 19: builds the transfer picker state. source lists candidate numbers; the
            // user's own extension, the current caller's number and the number already being
            // transferred to are removed.
            19 -> {
                val (info, self, calls, transferOpt, sessionOpt) = o as Quintuple<*, *, *, *, *>
                val extensionInfo = info as MyExtensionInfo
                val caller = self as CallerInfo
                val snapshot = calls
                val sessionOptional = sessionOpt as Optional<*>
                val ownNumber = extensionInfo.getNumber()
                val callerNumber = caller.number
                // A missing transfer becomes a pair of nulls, so transferCall and transferNumber
                // below are simply null.
                var transfer = (transferOpt as Optional<*>).orNull() as Pair<*, *>?
                if (transfer == null) {
                    transfer = Pair(null, null)
                }
                val transferCall = transfer.first as CallHandle?
                val transferNumber = transfer.second as String?
                val targets = ArrayList<Any?>()
                for (item in target as ArrayList<*>) {
                    val number = item as String
                    // Example: with own number 100, caller 200 and transfer target 300, candidates
                    // 100, 200, 300 and 400 leave only 400. Duplicates that match none of these
                    // are kept.
                    if (number != ownNumber && number != callerNumber && number != transferNumber) {
                        targets.add(item)
                    }
                }
                val single: Single<*>
                // With a session, the first session update is filtered by its id before
                // TransferFunction builds the state. Without one, the state is built at once with
                // a null session.
                if (sessionOptional.isPresent) {
                    val sessionId = (sessionOptional.get() as SessionInfo).id
                    val updates = ((payload as DialerManagerImpl).callRegistry as CallRegistry).sessions.updates
                    val first = Outlines.firstSingle(updates, updates)
                    val filter = IdFilter(sessionId, 8)
                    single = SingleMap(first, filter, 0).map(TransferFunction(snapshot, transferCall, targets, 24))
                } else {
                    single = Single.just(TransferState(snapshot, null, transferCall, targets))
                }
                return single
            }
            // Kind 20: combines call updates and transfer updates, takes the first combined value,
            // and runs TransferMapper on it. The mapped value is discarded, so only completion or
            // error reaches the caller.
            20 -> {
                val callHandle = target as CallHandle
                val activeCall = callHandle as ActiveCall
                val source1 = activeCall.callUpdates
                val source2 = activeCall.transferUpdates
                val combiner = FunctionAdapter(3, Combiners.ARRAY_PAIR)
                val bufferSize = FlowableDefaults.bufferSize
                val sources = arrayOf<ObservableSource<*>>(source1, source2)
                // Rejects a non-positive buffer size before the combining observable is built.
                ObjectHelper.verifyPositive(bufferSize, "bufferSize")
                val latest = CombineLatestObservable(sources, null, combiner, bufferSize, 1)
                val single: Single<*> = ObservableFirstSingle(latest)
                val model = payload as DialerManagerImpl
                val mapped = single.map(TransferMapper(0, model, callHandle))
                return mapped.ignoreElement()
            }
            // Kind 21: picks the dialer state stream. No conference gives DialerNoCall. An active
            // call gives DialerHeldCall when a call is also held, and DialerNoCall otherwise. Only
            // when there is no active call does the stream follow conference updates combined with
            // presenter events.
            21 -> {
                val callConfOpt = o as Optional<*>
                val callConf = callConfOpt.orElse(null) as CallConference?
                var state: Any = DialerNoCall.INSTANCE
                val observable: Observable<*>
                if (callConf == null) {
                    observable = Observable.just(state)
                } else if (callConf.hasActiveCall) {
                    if (callConf.hasHeldCall) {
                        state = DialerHeldCall(callConf.originalCall)
                    }
                    observable = Observable.just(state)
                } else {
                    val activeCall = target as ActiveCall
                    val presenter = payload as DialerPresenter
                    val events = presenter.events.toObservable()
                    val conferenceUpdates = activeCall.conferenceUpdates
                    observable = Observable.combineLatest(conferenceUpdates, events, Combiners.PAIR).map(DialerMapper(presenter, 4))
                }
                return observable
            }
            22 -> {
                val booleanValue = o as Boolean
                // o chooses between the two paths below, payload is the route to select, and
                // source is the switcher that owns the tracker and selector.
                val device = payload as AudioRoute
                val switcher = target as AudioRouteSwitcher
                val completable: Completable
                // When true, the code waits for the first list of available routes, matches the
                // device against it and hands it to the current call's telecom connection. When
                // false, it asks the selector for the device directly, without checking availability.
                if (booleanValue) {
                    val tracker = switcher.routeTracker
                    val first = ObservableFirstSingle(tracker.routes)
                    // andThen subscribes to setCallRoute only after the matching step completes,
                    // so an error from DeviceMatcher stops the route change.
                    completable = FlatMapCompletable(first, 6, DeviceMatcher(device, 1))
                        .andThen(switcher.setCallRoute(device))
                } else {
                    val selector = switcher.routeSelector
                    completable = Completable.fromAction(DeviceAction(selector, 13, device))
                }
                return completable
            }
            23 -> {
                val reporter = (target as ActiveCall).reporter
                // The payload must hold a CallInfo2. An empty Optional throws here.
                val callId = ((payload as Optional<*>).get() as CallInfo2).id
                // The report request carries only the call id. Sending keeps just completion or
                // error.
                val builder = RequestCallReport.newBuilder()
                val dsl = RequestCallReportKt.Dsl(builder)
                dsl.setCallId(callId)
                val report = dsl.build()
                val request = reporter.connection.send(report)
                return request.ignoreElement()
            }
            // Kind 24: runs the payload list of actions against the call. An empty list completes
            // at once without reading the call state.
            24 -> {
                val callActions = (target as ActiveCall).callActions
                val items = payload
                val completable: Completable
                if ((items as List<*>).isEmpty()) {
                    completable = CompletableEmpty.INSTANCE
                } else {
                    val observable = RxUtils.toObservable(callActions.state.changes)
                    // The first state change is reduced with CallFunctions.SELECTOR and then
                    // handed to MappingFunction together with the items and callActions.
                    val mapped = ObservableFirstSingle(observable).map(CallFunctions.SELECTOR)
                    completable = FlatMapCompletable(mapped, 6, MappingFunction(items, 5, callActions))
                }
                return completable
            }
            // Kind 25: merges call info into the caller shown on screen. o pairs the current
            // caller with an optional CallInfo2; source is the owner number used when no info is
            // present.
            25 -> {
                val (self, callInfoOpt) = o as Pair<*, *>
                val caller = self as CallerInfo?
                val optional = (callInfoOpt as Optional<*>?)!!
                val callInfo = optional.orElse(null) as CallInfo2?
                val result: CallDisplay
                if (callInfo == null) {
                    result = CallDisplay(caller!!, null, target as String)
                } else {
                    val party = callInfo.party
                    var conference: ConferenceInfo? = null
                    val conferenceInfo = callInfo.conference.orElse(null) as ConferenceInfo?
                    if (conferenceInfo != null && conferenceInfo.category != ConferenceType.NotAConference) {
                        conference = conferenceInfo
                    }
                    val ownNumber = caller!!.number
                    val partyNumber = party.number
                    // Compared with the caller's current number. A different number replaces
                    // number, name and image. The same number keeps them and refreshes only the
                    // fields described below.
                    val sameNumber = partyNumber == ownNumber
                    val partyName = party.name
                    val crmContactUrl = callInfo.crmContactUrl
                    val callScreening = callInfo.callScreening
                    val numberType = party.type
                    val activeCall = payload as ActiveCall
                    val updated: CallerInfo
                    // All three paths refresh call screening, CRM contact URL and number type from
                    // the call info.
                    if (!sameNumber) {
                        val log = activeCall.log
                        val tag = ActiveCall.TAG
                        if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                            val message = "number change from LocalConnection: $numberType [$partyNumber] \"$partyName\""
                            log.writer.write(LogLevel.Verbose, tag, message)
                        }
                        val image = UserImageData.AnonymousPerson
                        updated = CallerInfo.copyWith(
                            caller, partyNumber, partyName, image, null, null, callScreening, crmContactUrl,
                            Optional.of(numberType), null, 26083
                        )
                    } else {
                        // With an unchanged number, the party name is adopted only when
                        // NameMatcher accepts it for this number using the call's name formatter;
                        // otherwise only the number type changes.
                        val nameMatches = NameMatcher.matches(activeCall.nameFormatter, partyName, partyNumber)
                        val log = activeCall.log
                        if (nameMatches) {
                            val tag = ActiveCall.TAG
                            if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                                val message = "took name from LocalConnection: $numberType [$partyNumber] \"$partyName\""
                                log.writer.write(LogLevel.Verbose, tag, message)
                            }
                            updated = CallerInfo.copyWith(
                                caller, null, partyName, null, null, null, callScreening, crmContactUrl,
                                Optional.of(numberType), null, 26103
                            )
                        } else {
                            val tag = ActiveCall.TAG
                            if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                                log.writer.write(LogLevel.Verbose, tag, "took numberType from LocalConnection: $numberType")
                            }
                            updated = CallerInfo.copyWith(
                                caller, null, null, null, null, null, callScreening, crmContactUrl,
                                Optional.of(numberType), null, 26111
                            )
                        }
                    }
                    // Conference info is only logged here; it reaches the display through the
                    // result below.
                    if (conference != null) {
                        val log = activeCall.log
                        val tag = ActiveCall.TAG
                        if (log.level.compareTo(LogLevel.Verbose) <= 0) {
                            log.writer.write(LogLevel.Verbose, tag, "got conference info: $conference")
                        }
                    }
                    // With call info present, the display uses the owner number from the call
                    // rather than the source fallback.
                    val ownerNumber = callInfo.owner.number
                    result = CallDisplay(updated, conference, ownerNumber)
                }
                return result
            }
            // Kind 26: sets the status message on the current forwarding profile. With no current
            // profile it completes at once and sends nothing.
            26 -> {
                val mpState = o as MyPhoneState
                val profile = mpState.currentProfile
                val completable: Completable
                if (profile == null) {
                    completable = CompletableEmpty.INSTANCE
                } else {
                    val fragmented = target as DesktopFragmented
                    val logger = fragmented.getLogger()
                    val compareTo = logger.level.compareTo(LogLevel.Debug)
                    val status = payload as StatusItem
                    if (compareTo <= 0) {
                        val message = "set new status \"${status.message}\" for fw-profile \"${profile.getName()}\""
                        logger.writer.write(LogLevel.Debug, fragmented.tag, message)
                    }
                    val service = fragmented.fwProfileService
                    val profileId = profile.getId()
                    val message = status.message
                    // Each setter follows copyOnWrite and changes the builder's instance directly.
                    // After clearFields the profile carries only the id and the custom message.
                    val profileBuilder = ForwardingProfile.newBuilder()
                    profileBuilder.copyOnWrite()
                    ForwardingProfile.clearFields(profileBuilder.instance as ForwardingProfile)
                    profileBuilder.copyOnWrite()
                    ForwardingProfile.setId(profileBuilder.instance as ForwardingProfile, profileId)
                    profileBuilder.copyOnWrite()
                    ForwardingProfile.setCustomMessage(profileBuilder.instance as ForwardingProfile, message)
                    val profilesBuilder = ForwardingProfiles.newBuilder()
                    profilesBuilder.copyOnWrite()
                    ForwardingProfiles.clearProfiles(profilesBuilder.instance as ForwardingProfiles)
                    profilesBuilder.copyOnWrite()
                    // The update request lists exactly this one profile.
                    ForwardingProfiles.addProfiles(
                        profilesBuilder.instance as ForwardingProfiles,
                        profileBuilder.build() as ForwardingProfile
                    )
                    val requestBuilder = RequestUpdateFwdProfile.newBuilder()
                    requestBuilder.copyOnWrite()
                    RequestUpdateFwdProfile.setProfiles(
                        requestBuilder.instance as RequestUpdateFwdProfile,
                        profilesBuilder.build() as ForwardingProfiles
                    )
                    val request = requestBuilder.build()
                    val sent = service.connection.send(request)
                    // Errors go to FragmentErrorHandler and are then swallowed by onErrorComplete,
                    // so a failed update never fails the caller's chain.
                    val handled = sent.ignoreElement().doOnError(FragmentErrorHandler(fragmented, 0))
                    completable = handled.onErrorComplete()
                }
                return completable
            }
            // Kind 27: emits the PbxWarning from payload only when all four conditions hold. A
            // profile must be present and its flag profile.warnedAboutOutdatedPbx must not be
            // true. o must not mark the warning as suppressed, and the selected navigation item
            // must be view_new_availability. Otherwise the result is an empty Optional.
            27 -> {
                val (suppressed, selection) = o as Pair<*, *>
                val isSuppressed = suppressed as Boolean
                val navigation = selection as NavigationSelection
                val optional = target as Optional<*>
                val profile = (if (optional.isPresent) optional.get() else null) as Profile?
                return if ((if (profile != null) !profile.prefs.getBoolean("profile.warnedAboutOutdatedPbx", false) else false) &&
                    !isSuppressed && navigation.itemId == R.id.view_new_availability
                ) Optional.of(payload as PbxWarning) else Optional.empty<PbxWarning>()
            }
            else -> {
                // Any other kind: calls a contact by name. Exactly one contact must be found; zero
                // or several contacts give ContactNotFound with the name from payload.
                val contacts = o as List<*>
                val name = payload as String
                val lookup = target as ContactCaller
                val contact = (if (contacts.size == 1) contacts[0] else null) as ImmutableContact?
                val single: Single<*>
                if (contact == null) {
                    single = Single.just(ResultBox(ContactNotFound(name)))
                } else {
                    val callable = ArrayList<Any?>()
                    for (item in contact.communication) {
                        val info = item as CommunicationInfo
                        // Only extensions and phone numbers can be called; every other
                        // communication entry is skipped.
                        if (info.type != CommunicationType.EXTENSION && !info.type.isPhoneNumber()) {
                            continue
                        }
                        callable.add(item)
                    }
                    val size = callable.size
                    // Example: one extension plus one non-phone entry places a call. Two phone
                    // numbers give MultipleNumbers, and no callable entry gives ContactNotFound.
                    if (size != 0) {
                        if (size != 1) {
                            single = Single.just(ResultBox(MultipleNumbers(contact)))
                        } else {
                            val value = (callable.first() as CommunicationInfo).value
                            val registrations = (lookup.callRegistry as CallRegistry).registrations
                            val first = Outlines.firstSingle(registrations, registrations)
                            // Waits for the first registrations value, then starts the call to the
                            // number through MappingFunction. Successful completion maps to
                            // CallStarted.
                            val completable: Completable = FlatMapCompletable(first, 6, MappingFunction(lookup, 29, value))
                            val started = completable.toSingleDefault(ResultBox(CallStarted.INSTANCE))
                            single = SingleFallback(started, com.telvafen.syronor.dialer.ErrorToResult(23), null, 2)
                        }
                    } else {
                        single = Single.just(ResultBox(ContactNotFound(name)))
                    }
                }
                return single
            }
        }
    }

    /**
     * Appends tag=value to the list of the tag-list form; add(5, "count") stores count=5. Nothing
     * removes or deduplicates entries, and toString prints them in insertion order.
     */
    fun add(obj: Any?, tag: String) {
        (source as ArrayList<Any?>).add("$tag=$obj")
    }

    /**
     * Shows all children: setting the expanded count to Int.MAX_VALUE lifts the limit, and the
     * adapter's sync runnable is then rescheduled so the list rebuilds. It always reports the
     * click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        (source as PreferenceGroup).initialExpandedChildrenCount = Int.MAX_VALUE
        val x_ = payload as androidx.preference.PreferenceGroupAdapter
        val h1: Handler = x_.mHandler
        val i1 = x_.mSyncRunnable
        // Removing first leaves at most one queued copy of the sync from this path, so repeated
        // clicks do not stack rebuilds.
        h1.removeCallbacks(i1)
        h1.post(i1)
        return true
    }

    /**
     * Returns a new instance of the backend class registered for backendName, or null when none is
     * registered or it cannot be created. The name-to-class map comes from the metadata of the
     * TransportBackendDiscovery service and is built only while payload is null.
     */
    fun getBackendFactory(backendName: String): CctBackendFactory? {
        val backendRegistry = payload
        if (backendRegistry == null) {
            val context = source as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }

            val registry: Map<String, String>
            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                registry = Collections.emptyMap()
            } else {
                val hashMap = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only string values under keys starting with backend: count. Each
                    // comma-separated name maps to the key after that prefix. Example: key
                    // backend:a.b.Factory with value cct, legacy maps both cct and legacy to
                    // a.b.Factory; blank names are dropped.
                    if (value is String && key.startsWith("backend:")) {
                        val arr = value.split(",")
                        for (possibleName in arr) {
                            val trimmed = possibleName.trim()
                            if (!trimmed.isEmpty()) {
                                // If two keys list the same name, whichever key is read later
                                // wins.
                                hashMap[trimmed] = key.substring("backend:".length)
                            }
                        }
                    }
                }
                registry = hashMap
            }
            // An empty map is cached too, so the metadata is read at most once per instance.
            this.payload = registry
        }
        val backend = (this.payload as Map<String, String>)[backendName]
        // Reflection failures are logged and end in null rather than propagating to the caller.
        try {
            if (backend != null) {
                return Class.forName(backend).asSubclass(CctBackendFactory::class.java)
                    .getDeclaredConstructor().newInstance()
            }
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $backend is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $backend.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $backend.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $backend", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $backend", e)
        }
        return null
    }

    /**
     * Applies window insets to a bottom sheet view. The top inset goes to the behavior, and side
     * and bottom padding are rebuilt from the saved initial padding plus insets where the behavior
     * enables it. Margins follow the insets when enabled, and the peek height is recomputed after
     * bottom or gesture insets change.
     */
    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val initialPadding = payload as RelativePadding
        val start = initialPadding.start
        val callback = source as SheetInsetsCallback
        val impl = insets
        val systemBarInsets = impl.getInsets(7)
        val gestureInsets = impl.getInsets(32)
        val top = systemBarInsets.top
        val behavior = callback.behavior as BottomSheetBehavior<*>
        behavior.insetTop = top
        val isRtl = com.google.android.material.internal.ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // Padding starts from the saved initial values each time, so repeated inset passes do not
        // accumulate.
        val paddingBottomEnabled = behavior.paddingBottomSystemWindowInsets
        if (paddingBottomEnabled) {
            behavior.insetBottom = insets.systemWindowInsetBottom
            paddingBottom = behavior.insetBottom + initialPadding.bottom
        }
        val end = initialPadding.end
        val left = systemBarInsets.left
        if (behavior.paddingLeftSystemWindowInsets) {
            // Start and end swap by direction: in RTL the left side uses end padding. Example:
            // start 16, end 8 and left inset 24 give left padding 40 in LTR and 32 in RTL.
            paddingLeft = (if (isRtl) end else start) + left
        }
        val right = systemBarInsets.right
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (!isRtl) end else start) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top
            marginsChanged = true
        }
        // layoutParams is reassigned only when a margin changed, so no layout is requested when
        // nothing moved.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = callback.handleGestureInsets
        if (handleGestureInsets) {
            behavior.gestureInsetBottom = gestureInsets.bottom
        }
        // The peek height is recomputed only when bottom padding or gesture insets were applied.
        // The insets are returned unconsumed either way.
        if (!paddingBottomEnabled && !handleGestureInsets) {
            return insets
        }
        behavior.updatePeekHeight()
        return insets
    }

    // Logging for the (logger, prefix) constructor: each line goes to that logger with the prefix
    // in front of the message.
    fun v(tag: String, message: String) = (source as Logger).log(LogLevel.Verbose, tag) { "$payload$message" }

    fun d(tag: String, message: String) = (source as Logger).log(LogLevel.Debug, tag) { "$payload$message" }

    fun i(tag: String, message: String) = (source as Logger).log(LogLevel.Info, tag) { "$payload$message" }

    fun w(tag: String, message: String) = (source as Logger).log(LogLevel.Warning, tag) { "$payload$message" }

    /**
     * The throwable variants let app.shared.formatErrorMessage combine the error with the prefixed
     * message. e passes printStack on, while w always passes false.
     */
    fun w(tag: String, error: Throwable?, message: String) =
        (source as Logger).log(LogLevel.Warning, tag) { app.shared.formatErrorMessage(error, "$payload$message", false) }

    fun e(tag: String, error: Throwable?, message: String, printStack: Boolean) =
        (source as Logger).log(LogLevel.Error, tag) { app.shared.formatErrorMessage(error, "$payload$message", printStack) }

    /**
     * For kind 17, prints the owner's simple class name followed by the entries in braces.
     * Example: an owner of class Foo with entries a=1 and b=2 gives Foo{a=1, b=2}. Other kinds use
     * the default toString.
     */
    override fun toString(): String {
        when (kind) {
            17 -> {
                val result = StringBuilder(100)
                // payload must be non-null here. The single-argument constructor stores whatever
                // owner it gets, and a null owner throws at this point.
                result.append(payload!!.javaClass.simpleName)
                result.append('{')
                val results = source as ArrayList<*>
                val size = results.size
                for (index in 0 until size) {
                    result.append(results[index] as String)
                    if (index < size - 1) {
                        result.append(", ")
                    }
                }
                return result.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /** The view that the view-and-payload form was built around (the licence screen's binding, kind 12). */
    val root: Any? get() = source
}
