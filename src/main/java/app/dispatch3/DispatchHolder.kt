/*
 * Routes every callback through one of many fixed behaviours chosen by kind, with primary and
 * secondary holding whatever objects that behaviour needs, as set by the constructor used for that
 * kind. As an RxJava function, apply turns an incoming value into a new reactive pipeline or a
 * plain result. As an observer and a camera future callback, the other callbacks either forward
 * signals to an observer kept in a field or turn a ValueSingle into a success or an error. With
 * the two fields holding the producer and consumer ends, offer, poll, isEmpty and clear form a
 * linked queue. The remaining methods use the same fields for audio focus and mode, Room
 * dependency queries, a calendar syntax registry and confirm dialogs, and every branch casts the
 * fields, so a holder works only in the callbacks its kind was built for.
 */
package app.dispatch3

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import app.reactive.maybe.ChainedMaybe
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.Maybe
import app.reactive.single.ValueSingle
import app.reactive.maybe.MaybeFrom
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.operators.SimplePlainQueue
import queue.LinkedQueueNode
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import app.tasks.KeypadMode as Action
import app.tasks.KeypadState
import actions.ListMapper
import actions.ProfileCallback
import app.tasks.DeferredTask
import actions.ProfileErrorHandler
import actions.StopwatchStarter
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.util.Log
import androidx.camera.core.ProcessingException
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.car.app.model.CarIcon
import androidx.fragment.app.Fragment
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase_Impl
import app.audio.AudioFocusConstants
import app.audio.ExoAudioPlayer
import app.call2.CallConnection
import app.call2.CallConnection as CallConnectionImpl
import app.car.CarContactListPresenter
import app.car.CarTeamListPresenter
import app.car.CommunicationTypeMapper
import app.car.ContactAction
import app.car.Item
import app.car.MakeCall
import app.car.ViewPhones
import com.telvafen.myphone.proto.DnType
import com.telvafen.myphone.proto.Groups
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.RecordingParticipant
import com.telvafen.syronor.contacts.ContactListData
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.keypad.ExtensionStatus
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl as KeypadModel
import com.telvafen.syronor.forwarding.destcontrol.SelectExtensionFragment
import com.telvafen.syronor.storage.StoredEntity
import com.telvafen.vce.Call
import contactsource.ContactConverter
import contactsource.ContactLookup
import app.contacts2.ContactRepository
import app.desktop.AppLog
import app.desktop.LogLevel
import app.desktop.Profile
import app.dialog.ConfirmDialogSubscriber
import dialogs.ConfirmState
import app.net.ServerUrl
import storage.StorageType as EntityType
import storage.ui.StorageRepository
import flags.BooleanMapper
import helpers.ContactLabels
import app.util.RxUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.CompositeException
import measure.Probe
import measure.Stopwatch
import app.logreport.CrashKeyLogger
import notification.CallStopper
import app.notifications.NotificationDataProviderImpl
import app.notifications.AttachmentFetchLogger
import notification.UrlStep
import app.settings.SharedPrefsStore
import app.presence.GroupMembersData
import presence.GroupQuery
import app.presence.PresenceService
import progress.PositionTicker
import app.push.Call2
import app.push.Chat
import app.push.MissedCall
import push.ContactResultHandler
import push.PushErrorHandler
import app.push.PushService as PushHandler
import app.push.PushEvent as PushMessage
import app.push.PushNotifier
import push.StartCallAction
import push.SyncAction
import app.push.SubscriptionUpdate as SyncMessage
import push.TimedLog
import app.callflow.PushTokenScheduler
import app.agentlist.QueueListDependencies
import app.recording.DnTypeSwitchMap
import app.recording.RecordingsServiceImpl
import results.ConfirmResultMapper
import calls.ui.CallItemMapper
import calls.ui.IncomingCallsViewModel as RingingCallsModel
import calls.ui.CallStateMapper as RingingCombiner
import calls.ui.UserPictureMapper as RingingSwitchMapper
import app.call.CallData
import app.call.IncomingCallErrorLogger
import app.call.ContainerDisposer
import app.call.SipCallManager
import sysext.SysExtMapper
import app.extensions.SystemExtensionsServiceImpl as SysExtServiceImpl
import tasks.CloseTask
import tasks.SurfaceTask
import telecom.TelecomProvider as TelecomSetup
import telecom.ManagerInitTask as TelecomSetupTask
import app.shared.ErrorFormatter as ErrorFormat
import util.NumberMatcher
import util.RxSources
import util.TargetNames
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Locale
import java.util.Objects
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.DurationUnit
import app.audio.AudioFocusPurpose as FocusRequestSpec
import app.push.details
import app.push.extra
import app.push.profileIds
import app.push.token
import com.github.mangstadt.vinnie.SyntaxStyle
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import java.util.concurrent.Callable

/**
 * Multi-purpose holder whose behaviour in every callback is selected by [kind].
 */
class DispatchHolder : Function<Any, Any>, CompletableObserver, SingleObserver<Any>, MaybeObserver<Any>, androidx.camera.core.impl.utils.futures.FutureCallback<Any>, SimplePlainQueue<Any> {
    /**
     * First slot; its type depends on kind. It holds the downstream observer, the AudioManager,
     * the Room database, the context, or the queue's producer-end AtomicReference.
     */
    var primary: Any? = null
    /**
     * Second slot; its type also depends on kind. It holds the delegate observer or ValueSingle,
     * the held AudioFocusRequest (null when none is held), the syntax map, or the queue's
     * consumer-end AtomicReference.
     */
    var secondary: Any? = null
    /**
     * Fixed for the holder's lifetime. Every when in the callbacks switches on it, and unmatched
     * values fall to that method's else branch.
     */
    val kind: Int

    /**
     * The caller chooses kind here. It must agree with the types of obj and action that the
     * matching apply, b, onComplete, onSubscribe or onError branch casts them to.
     */
    constructor(obj: Any?, i: Int, action: Any?) {
        // Stores both values unchanged, so the casts in the callbacks are the only check on them.
        this.kind = i
        this.primary = obj
        this.secondary = action
    }

    /**
     * Fills the same two slots as the first constructor. Only the order of the arguments differs.
     */
    constructor(action: Any?, obj: Any?, z: Boolean, i: Int) {
        this.kind = i
        this.secondary = action
        this.primary = obj
    }

    /**
     * Kind 28 keeps the context for dialogs, plus a tag pattern. Every other kind stores the
     * system AudioManager in primary and leaves secondary null, so abandon sees no focus request
     * held.
     */
    constructor(context: Context, n: Int) {
        this.kind = n
        when (n) {
            28 -> {
                // Matches only bare letter tags. For example, "<b>" and "</i>" match, but "<a
                // href='x'>" and "<h1>" do not, because attributes and digits are outside the
                // class.
                this.secondary = Regex("</?[a-zA-Z]+>")
                this.primary = context
            }

            else -> {
                // ContextCompat.getSystemService can return null, so updateMode and abandon cast
                // primary as nullable and skip the manager calls when it is absent.
                this.primary = androidx.core.content.ContextCompat.getSystemService(context, AudioManager::class.java)
            }
        }
    }

    /**
     * Kind 0 with the Room database in primary, which dependentIds and prerequisitesDone read.
     */
    constructor(workDatabase_Impl: WorkDatabase_Impl) {
        this.kind = 0
        val room2 = workDatabase_Impl
        this.primary = room2
        this.secondary = R5.j_2(room2, 1)
    }

    /**
     * Kind 24 sets up a syntax registry with OLD as the default style and an empty map for
     * register. Kind 26 sets up a 512-byte growable buffer with a data stream writing into it.
     * Every other kind sets up an empty queue.
     */
    constructor(n: Int) {
        this.kind = n
        when (n) {
            24 -> {
                val version = SyntaxStyle.OLD
                this.secondary = HashMap<Any?, Any?>()
                this.primary = version
            }

            26 -> {
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                this.primary = byteArrayOutputStream
                this.secondary = DataOutputStream(byteArrayOutputStream)
            }

            else -> {
                val atomicReference = AtomicReference<LinkedQueueNode<Any?>>()
                this.primary = atomicReference
                val atomicReference2 = AtomicReference<LinkedQueueNode<Any?>>()
                this.secondary = atomicReference2
                // One stub node with no value is shared by both ends, so isEmpty is true at once.
                // poll always reads the node after the consumer's current node, never the stub
                // itself.
                val node = LinkedQueueNode<Any?>()
                atomicReference2.lazySet(node)
                // After this, primary (producer end) and secondary (consumer end) point to the
                // same node. offer moves only primary, and poll moves only secondary.
                atomicReference.getAndSet(node)
            }
        }
    }

    /**
     * Same state as the Context constructor with kind 28. requireContext throws if the fragment is
     * not attached yet, so this must run after attachment.
     */
    constructor(fragment: Fragment) {
        this.kind = 28
        this.secondary = Regex("</?[a-zA-Z]+>")
        this.primary = fragment.requireContext()
    }

    /**
     * Kind 5 keeps only the probe in secondary and leaves primary null.
     */
    constructor(obj: Probe) {
        this.kind = 5
        this.secondary = obj
    }

    companion object {
        /**
         * The string [resId] in the context's language, formatted with the first [count] of
         * [args]; [message] names the lookup for errors.
         */
        @JvmStatic
        fun formatString(args: Array<out Any?>, count: Int, context: Context, resId: Int, message: String): String =
            app.dispatch.getFormattedString(args, count, context.resources, resId, message)

        /**
         * Writes one error line describing the throwable and the request that failed. Nothing else
         * is changed, so the caller's audio state stays as it was.
         */
        @JvmStatic
        fun logRequestFailure(dispatchHolder: DispatchHolder, throwable: Throwable, request: FocusRequestSpec) {
            val str = AudioFocusConstants.TAG
            val level = LogLevel.Error
            // The global minimum level is checked first so the message is not built when error
            // logging is off. Without a default logger, the message goes to the platform log at
            // Log.ERROR.
            if (AppLog.minLevel <= level) {
                val logger = AppLog.defaultLogger
                if (logger != null) {
                    // When a default logger exists but its own level is above Error, nothing is
                    // written, and the platform log is not used as a fallback either.
                    if (logger.level <= level) {
                        logger.writer.write(
                            level,
                            str,
                            ErrorFormat.describe(throwable, "failed to request $request", true)
                        )
                        return
                    }
                } else {
                    Log.println(Log.ERROR, str, ErrorFormat.describe(throwable, "failed to request $request", true))
                }
            }
        }

        /**
         * Builds a deferred confirm dialog. The holder is passed to ConfirmDialogSubscriber, and
         * the title goes last in its argument list.
         */
        @JvmStatic
        fun buildConfirm(
            dispatchHolder: DispatchHolder,
            title: Int,
            message: Int,
            positiveText: Int,
            negativeText: Int,
            mask: Int
        ): MaybeFrom {
            // Bits of mask select the default for the matching argument.
            val titleValue = if ((mask and 1) != 0) 0 else title
            // Bit 4 swaps in a fixed resource id for the positive button, and bit 8 does the same
            // for the negative button. Bit 2 is never tested, so message always passes through.
            // For example, mask 5 gives title 0 and the default positive text, but keeps
            // negativeText. Mask 16 from confirm(state) sets none of the tested bits, so all
            // values pass through.
            val positiveValue = if ((mask and 4) != 0) 2132018665 else positiveText
            val negativeValue = if ((mask and 8) != 0) 2132018059 else negativeText
            return MaybeFrom(
                1,
                ConfirmDialogSubscriber(dispatchHolder, message, positiveValue, negativeValue, titleValue)
            )
        }
    }

    /**
     * The result type depends on kind: an Observable, Single, Completable or Maybe, or a plain
     * value such as GroupMembersData or Item. Each branch casts obj to the one type it expects.
     */
    override fun apply(obj: Any): Any {
        when (this.kind) {
            // Keypad input. The typed number becomes a KeypadState with an empty extension status.
            // Every mode except DTMF also searches contacts for that number.
            1 -> {
                val number = obj as String
                val action = this.primary as Action
                val keypadState = KeypadState(number, "", ExtensionStatus.EMPTY, action)
                val observable: Observable<*>
                if (action != Action.Dtmf) {
                    val keypadModel = this.secondary as KeypadModel
                    val lookup = (keypadModel.contactRepository as ContactRepository).search(number, true)
                        .map(LookedUpContactMapper(keypadState, number, keypadModel, action, 1))
                    // concat emits the plain state first, so the screen updates without waiting
                    // for the search. A search error falls back to that same plain state, and
                    // distinctUntilChanged drops a repeated state, for example when no contact is
                    // found.
                    observable = Observable.concat(Observable.just(keypadState), lookup).onErrorReturnItem(keypadState).distinctUntilChanged()
                } else {
                    // In DTMF mode no lookup runs, and exactly one state is emitted.
                    observable = Observable.just(keypadState)
                }
                return observable
            }

            // false short-circuits to empty list data without touching the extensions service.
            2 -> {
                if (!(obj as Boolean)) {
                    return Single.just(ContactListData.EMPTY)
                }
                val selectExtensionFragment = this.primary as SelectExtensionFragment
                val service = selectExtensionFragment.sysExtService as SysExtServiceImpl
                val extensions = RxSources.observe(service.extensions).map(SysExtMapper(service, 1)).distinctUntilChanged()
                // Only the first distinct extension list is used. firstOrError turns a source that
                // completes without any list into an error.
                val first = extensions.firstOrError()
                val mapper = ResultMapper(selectExtensionFragment, 2, this.secondary as String)
                // ResultMapper receives the string from secondary together with the fragment and
                // produces the final Single.
                return first.flatMap(mapper as Function<Any, SingleSource<Any>>)
            }

            // Ringing calls. Each call becomes a stream that combines its raw updates with a
            // picture stream, and the list of call streams is then merged into one list.
            7 -> {
                val ringingCalls = obj as List<*>
                val observables = ringingCalls.map { item ->
                    val callConnection = item as CallConnection
                    val updates = (callConnection as CallConnectionImpl).updates
                    // switchMap restarts the picture mapping only when this comparison reports a
                    // change, and it drops the previous inner stream each time. Updates that
                    // compare equal keep the current picture stream running.
                    val firstUpdates = updates.distinctUntilChanged(CallItemMapper.MAP_CALLS_TO_OBSERVABLE_FIRST)
                    Observable.combineLatest(
                        updates,
                        firstUpdates.switchMap(RingingSwitchMapper(this.primary as RingingCallsModel)),
                        RingingCombiner(callConnection, 0)
                    )
                }
                // combineLatest over an empty list of sources completes without emitting. With no
                // ringing calls, one empty list is emitted instead, so the screen still gets an
                // update.
                val combined = if (observables.isEmpty()) {
                    Observable.just(emptyList<Any?>())
                } else {
                    Observable.combineLatest(observables, CallItemMapper.MAP_ARRAY_TO_LIST)
                }
                // Every combined list goes through ListMapper, together with the list held in
                // secondary.
                return combined.map(ListMapper(1, this.secondary as List<*>))
            }

            // Attachment fetch for a notification. An absent profile yields an empty Optional at
            // once, without any network work.
            8 -> {
                val optional = obj as Optional<*>
                val profile = (if (optional.isPresent) optional.get() else null) as Profile?
                if (profile == null) {
                    return Single.just(Optional.empty<Any?>())
                }
                // A LinkedHashSet keeps the profile's URL order and drops duplicates. For example,
                // two profile URLs on the same host and scheme collapse to one entry once they
                // share the same path.
                val urls = LinkedHashSet<ServerUrl>()
                for (item in profile.urls()) {
                    val serverUrl = item as ServerUrl
                    val builder = serverUrl.url.newBuilder()
                    val path = this.secondary as String
                    // The path must be absolute. For example, "files/x" throws from apply itself,
                    // before any Single exists, so the onErrorReturnItem further down does not
                    // catch it.
                    if (!path.startsWith("/")) {
                        throw IllegalArgumentException("unexpected encodedPath: $path")
                    }
                    builder.encodedPath(path)
                    urls.add(ServerUrl(builder.build()))
                }
                // A profile with no URLs also throws synchronously instead of returning an empty
                // Optional.
                if (urls.isEmpty()) {
                    throw IllegalArgumentException("urls not found")
                }
                val provider = this.primary as NotificationDataProviderImpl
                val ref = kotlin.jvm.internal.Ref.IntRef()
                val source = Observable.fromIterable(urls)
                // Every URL step gets the same IntRef, so all steps share one mutable int while
                // the list is being processed.
                val mapped = app.reactive.observable.MapAwaitingSingles(source, StepFunction(provider, 9, ref))
                // Checks the capacity hint passed to toList next. It throws if the hint is not
                // positive, which 16 is.
                ObjectHelper.verifyPositive(16, "capacityHint")
                val collected = mapped.toList(16)
                val first = collected.flatMap(UrlStep(provider, 2))
                // Single.timeout counts from subscription, so the five seconds cover the whole
                // chain: every URL step and both UrlStep stages. When the time runs out, the chain
                // errors on the computation scheduler.
                val timed = first.flatMap(UrlStep(provider, 1)).timeout(5L, TimeUnit.SECONDS, Schedulers.computation())
                val handled = timed.doOnSuccess(AttachmentFetchLogger(provider, 0))
                // Errors, including the timeout, are logged first and then replaced by an empty
                // Optional, so subscribers never see a failure from this chain.
                val result = handled.doOnError(AttachmentFetchLogger(provider, 1)).onErrorReturnItem(Optional.empty<Any?>())
                return result.observeOn(RxSchedulers.main)
            }

            // Presence groups become display items using every field of the GroupQuery held in
            // secondary.
            13 -> {
                val groups = obj as Groups
                val query = this.secondary as GroupQuery
                val items = PresenceService.buildItems(
                    this.primary as PresenceService,
                    groups,
                    query.fwdNumber,
                    query.mode,
                    query.detail,
                    query.extra,
                    query.flag
                )
                // The second argument is true when at least one group arrived, and the third is
                // always an empty string.
                return GroupMembersData(items, groups.getGroupCount() > 0, "")
            }

            // Push token failure. The error is logged with the retry interval, and then a tick
            // stream is returned that first fires one interval later and repeats at that interval.
            15 -> {
                val throwable2 = obj as Throwable
                val pushNotifier = this.primary as PushNotifier
                val retryInterval = pushNotifier.retryInterval
                val tag = PushNotifier.TAG
                val level = LogLevel.Error
                val logger = pushNotifier.logger
                if (logger.level <= level) {
                    logger.writer.write(
                        level,
                        tag,
                        ErrorFormat.describe(
                            throwable2,
                            "fetching PUSH token failed (retry every ${retryInterval.inWholeSeconds} seconds)",
                            false
                        )
                    )
                }
                // Duration.toLong truncates to whole seconds, so 1.5 s becomes 1. With a 30 s
                // interval, ticks arrive on the main scheduler at 30 s, 60 s and so on. Negative
                // values are clamped to 0 below.
                val initialDelay = retryInterval.toLong(DurationUnit.SECONDS)
                val period = retryInterval.toLong(DurationUnit.SECONDS)
                val unit = TimeUnit.SECONDS
                val scheduler = RxSchedulers.main
                Objects.requireNonNull(unit, "unit is null")
                return Observable.interval(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler)
            }

            // Push message handling. The Optional carries the profile the message was addressed
            // to, and the returned Completable does the work for that message type.
            16 -> {
                val optional = obj as Optional<*>
                val present = optional.isPresent
                val message = this.secondary as PushMessage
                val handler = this.primary as PushHandler
                val completable: Completable
                // No profile matches. The token is unregistered in the background, and the
                // Completable returned here completes at once, so the caller never waits for the
                // unregister call or sees its failure.
                if (!present) {
                    val logger2 = handler.logger
                    val tag = PushHandler.TAG
                    val warning = LogLevel.Warning
                    if (logger2.level <= warning) {
                        logger2.writer.write(warning, tag, "Received a message for an unknown profile")
                    }
                    val subscription = message.subscription()
                    val info = LogLevel.Info
                    val logger3 = handler.logger
                    if (logger3.level <= info) {
                        logger3.writer.write(info, tag, "unsubscribePush $subscription")
                    }
                    val profileIds = subscription.profileIds
                    val tokenScheduler = handler.tokenScheduler
                    val token = subscription.token
                    val schedulerLogger = tokenScheduler.logger
                    if (schedulerLogger.level <= warning) {
                        schedulerLogger.writer.write(warning, PushTokenScheduler.TAG, "unsubscribe PUSH for $profileIds")
                    }
                    val request = tokenScheduler.api.unregister(token)
                    val task = DeferredTask(28, token, tokenScheduler, profileIds, false)
                    val chained = ChainedCompletable(request, 6, task)
                    // onErrorComplete swallows unregister errors before the callbacks see them, so
                    // ProfileErrorHandler receives only errors raised after that point.
                    chained.onErrorComplete().subscribe(
                        ProfileCallback(handler, 3, subscription),
                        ProfileErrorHandler(handler, 2, subscription)
                    )
                    completable = Completable.complete()
                } else if (message is Call2) {
                    val verbose = LogLevel.Verbose
                    val logger = handler.logger
                    if (logger.level <= verbose) {
                        logger.writer.write(verbose, PushHandler.TAG, "handleCall - $message")
                    }
                    // The action's ordinal selects start (0) or stop (1). Any other ordinal
                    // throws.
                    val ordinal = message.action.ordinal
                    val emptyAction = RxSchedulers.EMPTY_ACTION
                    val emptyConsumer = RxSchedulers.EMPTY_CONSUMER
                    val callId = message.callId
                    when (ordinal) {
                        0 -> {
                            val details = message.details
                            val name = details.name
                            // A name equal to "MakeCall" counts as no name, so the call starts
                            // with an empty display name.
                            val displayName = if (name == "MakeCall") "" else name
                            val number = details.number
                            // Every match of the configured number filter is removed from the
                            // pushed number before it is dialled.
                            val cleanNumber = (handler.dialSettings.numberFilter.value as Regex).replace(number, "")
                            val start = CompletableFrom(
                                1,
                                StartCallAction(handler, message.lineIndex, callId, displayName, cleanNumber, details.extra)
                            ).doOnError(PushErrorHandler(handler, 2))
                            val stopwatch = Stopwatch(0)
                            val started = start.doOnSubscribe(StopwatchStarter(6, stopwatch))
                            // CompletablePeek takes source, onSubscribe, onError, onComplete,
                            // onTerminate, onAfterTerminate and onDispose, in that order. TimedLog
                            // therefore runs on terminate, after both success and error, and reads
                            // the stopwatch started on subscribe.
                            completable = CompletablePeek(
                                started,
                                emptyConsumer,
                                emptyConsumer,
                                emptyAction,
                                TimedLog(stopwatch, handler, "startCall", 0),
                                emptyAction,
                                emptyAction
                            )
                        }

                        1 -> {
                            val stop = CompletableFrom(1, CallStopper(callId, 3, handler))
                                .doOnError(ProfileErrorHandler(handler, 1, callId))
                            val stopwatch = Stopwatch(0)
                            val started = stop.doOnSubscribe(StopwatchStarter(6, stopwatch))
                            // Same timing pattern as the start branch, but logged under "stopCall"
                            // and wrapped around CallStopper for the pushed call id.
                            completable = CompletablePeek(
                                started,
                                emptyConsumer,
                                emptyConsumer,
                                emptyAction,
                                TimedLog(stopwatch, handler, "stopCall", 0),
                                emptyAction,
                                emptyAction
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (message is Chat) {
                    // fromAction defers the chat callback until subscription, so building the
                    // Completable does no work by itself.
                    completable = Completable.fromAction(ProfileCallback(message, 2, handler))
                } else if (message is MissedCall) {
                    // The absent-profile case is handled above, so the Optional has a value here.
                    val guid = (optional.get() as Profile).guid
                    val details = message.details
                    val number = details.number
                    val name = details.name
                    // When the dial settings match the pushed name and number, the name is used
                    // directly, with no lookup. Otherwise the contact is searched by number, and a
                    // failed search gives ("", "") after logging.
                    val contact = if (NumberMatcher.matches(handler.dialSettings, name, number)) {
                        Single.just(Pair(name, ""))
                    } else {
                        val found = (handler.contactLookup as ContactLookup).findByNumber(number)
                            .map(ResultMapper(handler, 16, number))
                        found.doOnError(PushErrorHandler(handler, 0)).onErrorReturnItem(Pair("", ""))
                    }
                    val handled = contact.doOnSuccess(ContactResultHandler(guid, message, handler, 0))
                    // ContactResultHandler runs with the resolved pair, and ignoreElement turns
                    // the outcome into completion only.
                    completable = handled.ignoreElement()
                } else {
                    // Subscription-update messages trigger a sync. Any other message type throws.
                    if (message !is SyncMessage) {
                        throw NoWhenBranchMatchedException()
                    }
                    completable = Completable.fromAction(SyncAction(handler, 1))
                }
                return completable
            }

            // Loads presence members for the list held in secondary. obj is not read.
            17 -> {
                val presence = (this.primary as QueueListDependencies).presence
                return (presence as PresenceService).loadMembers(this.secondary as ArrayList<*>)
            }

            // Player position. While playing, the current position is emitted at once and then
            // every 500 ms on the main scheduler.
            19 -> {
                val audioPlayer = this.primary as ExoAudioPlayer
                if (audioPlayer.player.isPlaying) {
                    return Observable.interval(0L, 500L, TimeUnit.MILLISECONDS, RxSchedulers.main)
                        .map(PositionTicker(26, audioPlayer))
                }
                val player = audioPlayer.player
                val state = player.playbackState
                // When not playing, exactly one value is emitted. Only playback states 3 and 4
                // report the real position, and any other state, such as 1 or 2, reports 0.
                return if (state != 3 && state != 4) Observable.just(0L) else Observable.just(player.currentPosition)
            }

            // Recording participants. The entry for the user's own extension is skipped, and each
            // remaining participant is resolved to a contact lookup.
            20 -> {
                val myExtensionInfo = obj as MyExtensionInfo
                val others = ArrayList<RecordingParticipant>()
                for (item in this.primary as Iterable<*>) {
                    val recordingParticipant2 = item as RecordingParticipant
                    // A participant is dropped only when both the type is Extension and its DN
                    // equals my number. A non-extension with the same number is kept.
                    if (recordingParticipant2.getType() == DnType.Extension &&
                        recordingParticipant2.getDN() == myExtensionInfo.getNumber()
                    ) {
                        continue
                    }
                    others.add(recordingParticipant2)
                }
                val lookups = others.map { recordingParticipant3 ->
                    val service = this.secondary as RecordingsServiceImpl
                    val type = recordingParticipant3.getType()
                    // The lookup number depends on type. Switch value 1 uses the DN name, 2 uses
                    // the caller id, and anything else uses the DN.
                    val number = when (DnTypeSwitchMap.SwitchMap[type.ordinal]) {
                        1 -> recordingParticipant3.getDNName()
                        2 -> recordingParticipant3.getCallerId()
                        else -> recordingParticipant3.getDN()
                    }
                    // The label falls back to the caller id when the DN name is empty.
                    var str3 = recordingParticipant3.getDNName()
                    if (str3.length == 0) {
                        str3 = recordingParticipant3.getCallerId()
                    }
                    // An embedded caller contact is converted directly, without a lookup.
                    val contact = if (recordingParticipant3.hasCallerContact()) {
                        Single.just(
                            Optional.of(
                                (service.contactConverter as ContactConverter).convert(recordingParticipant3.getCallerContact())
                            )
                        )
                    } else {
                        val dnName = recordingParticipant3.getDNName()
                        // A non-empty DN name that differs from the lookup number means no lookup
                        // is made. For example, DN name "Reception" with number "100" gives an
                        // empty Optional. When the type selects the DN name as the number, the two
                        // are equal, so the name itself is looked up.
                        if (dnName != null && dnName.length != 0 && recordingParticipant3.getDNName() != number) {
                            Single.just(Optional.empty<Any?>())
                        } else {
                            (service.contactLookup as ContactLookup).findByNumber(number)
                        }
                    }
                    contact.map(LookedUpContactMapper(str3, recordingParticipant3, service, number, 5))
                }
                // RxUtils.zipAll waits for every participant's lookup and combines the results.
                return RxUtils.zipAll(lookups)
            }

            // A car contact item. An empty display name is replaced by a string resource.
            21 -> {
                val carIcon = obj as CarIcon
                val presenter = this.primary as CarContactListPresenter
                val immutableContact = this.secondary as ImmutableContact
                var displayName = immutableContact.displayName
                if (displayName.length == 0) {
                    displayName = presenter.context.getString(2132017560)
                }
                val mainNumber = immutableContact.mainNumber
                // The number is shown only for contacts whose id is not -1.
                val number = if (immutableContact.id != -1) mainNumber else null
                val iterator = immutableContact.communication.asSequence().map(CommunicationTypeMapper).iterator()
                var hasMoreNumbers = false
                // The iterator is advanced at most twice, just enough to tell whether there is
                // more than one entry. One entry gives MakeCall with the main number, and three
                // entries give ViewPhones, without mapping the rest.
                if (iterator.hasNext()) {
                    iterator.next()
                    hasMoreNumbers = iterator.hasNext()
                }
                val action: ContactAction = if (hasMoreNumbers) {
                    ViewPhones(immutableContact.displayName, immutableContact.communication)
                } else {
                    MakeCall(immutableContact.mainNumber, ContactLabels.labelFor(immutableContact))
                }
                return Item(displayName, number, carIcon, action)
            }

            // Team list items are built from the members data and the name of the profile held in
            // secondary.
            22 -> {
                val data = obj as GroupMembersData
                val name = (this.secondary as Profile).name()
                return CarTeamListPresenter.buildItems(
                    this.primary as CarTeamListPresenter,
                    name,
                    data.items,
                    data.query
                )
            }

            23 -> {
                val key = this.secondary as String
                val prefs = (this.primary as SharedPrefsStore).prefs
                // contains separates a missing key from a stored 0. A missing key gives an empty
                // Optional, and a stored 0 gives Optional.of(0).
                val obj12 = if (prefs.contains(key)) Integer.valueOf(prefs.getInt(key, 0)) else null
                return Optional.ofNullable(obj12)
            }

            25 -> {
                val booleanValue2 = obj as Boolean
                val storedEntity = this.primary as StoredEntity
                // Only Downloads and Total entries trigger a chat refresh. Every other type passes
                // the incoming flag through unchanged.
                if (storedEntity.type != EntityType.Downloads && storedEntity.type != EntityType.Total) {
                    return Single.just(booleanValue2)
                }
                val profileGuid = storedEntity.profileGuid
                // A successful refresh becomes TRUE and a failed one becomes FALSE, never an
                // error. BooleanMapper then combines that result with the incoming flag.
                return (this.secondary as StorageRepository).chatService.refresh(profileGuid)
                    .toSingleDefault(java.lang.Boolean.TRUE)
                    .onErrorReturnItem(java.lang.Boolean.FALSE)
                    .map(BooleanMapper(booleanValue2, 4))
            }

            // Incoming SIP call. Telecom is asked to accept the call data, and then a deferred
            // task for the call runs.
            27 -> {
                val callData = obj as CallData
                val sipCallManager = this.primary as SipCallManager
                val logger = sipCallManager.logger
                val verbose = LogLevel.Verbose
                if (logger.level <= verbose) {
                    logger.writer.write(verbose, SipCallManager.TAG, "processIncomingSipCall, permitted by telecom")
                }
                val permitted = sipCallManager.tcManager.incomingCall(callData)
                val task = DeferredTask(22, sipCallManager, callData, this.secondary as Call, false)
                val source = ChainedMaybe(permitted, task, 3)
                val peek = source.doOnError(
                    IncomingCallErrorLogger(sipCallManager, callData, 1)
                )
                // doAfterTerminate runs ContainerDisposer after success, completion or error, and
                // after IncomingCallErrorLogger has seen any error.
                return peek.doAfterTerminate(ContainerDisposer(sipCallManager, callData, 1))
            }

            else -> {
                val (first, second, third) = obj as Triple<*, *, *>
                val booleanValue = first as Boolean
                val booleanValue1 = second as Boolean
                val booleanValue2 = third as Boolean
                // The setting is turned off only when the second flag is true and the first is
                // false. For example, (false, true, x) writes it, while (true, true, x) and
                // (false, false, x) write nothing.
                val completable = if (booleanValue1 && !booleanValue) {
                    (this.primary as TelecomSetup).settingsService.put("settings.use_core_telecom_lib", java.lang.Boolean.FALSE)
                } else {
                    Completable.complete()
                }
                val setup = this.primary as TelecomSetup
                val network = this.secondary as CrashKeyLogger
                val setupTask = TelecomSetupTask(setup, booleanValue, booleanValue1, booleanValue2, network)
                // delaySubscription runs the setup task only after that write completes. If the
                // write fails, the Single errors and the setup task never runs.
                return Single.fromCallable(setupTask as Callable<Any>).delaySubscription(completable)
            }
        }
    }

    /** RxJava's value comes in here, and so does the camera future's result. */
    override fun onSuccess(obj: Any) {
        // Kinds 6 and 11 forward to the observer in secondary. Kind 9 hands a camera surface to
        // its processor. Every other kind forwards to the observer in primary.
        when (this.kind) {
            6 -> {
                (this.secondary as MaybeObserver<Any?>).onSuccess(obj)
            }

            9 -> {
                val surfaceOutput = obj as SurfaceOutput
                try {
                    val processor = (this.secondary as DeferredTask).primary as DefaultSurfaceProcessor
                    // A released processor cannot take the output, so it is closed at once instead
                    // of being queued.
                    if (processor.mIsReleased.get()) {
                        surfaceOutput.close()
                    } else {
                        // executeSafely gets two tasks for the same output: SurfaceTask, which
                        // hands the output to the processor, and CloseTask.
                        processor.executeSafely(SurfaceTask(processor, 9, surfaceOutput), CloseTask(9, surfaceOutput))
                    }
                } catch (err: ProcessingException) {
                    // A ProcessingException is logged and not rethrown, so the future's caller
                    // carries on.
                    androidx.camera.core.Logger.e("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", err)
                }
            }

            10 -> {
                (this.primary as SingleObserver<Any?>).onSuccess(obj)
            }

            11 -> {
                (this.secondary as SingleObserver<Any?>).onSuccess(obj)
            }

            else -> {
                (this.primary as SingleObserver<Any?>).onSuccess(obj)
            }
        }
    }

    override fun onComplete() {
        // Kind 3 forwards completion to the observer in secondary. Every other kind completes by
        // producing a value.
        when (this.kind) {
            3 -> {
                (this.secondary as CompletableObserver).onComplete()
            }

            else -> {
                // The default kind behaves like a single-value source. It uses the supplier in valueFunction
                // if there is one, otherwise the fixed value in fixedValue.
                val source = this.secondary as ValueSingle
                val supplier = source.valueFunction as Supplier<*>?
                val observer = this.primary as SingleObserver<Any?>
                val value: Any?
                if (supplier != null) {
                    try {
                        value = supplier.get()
                    } catch (th: Throwable) {
                        // Fatal errors are rethrown. Any other exception goes to onError, and the
                        // return keeps onSuccess from also being called.
                        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th)
                        observer.onError(th)
                        return
                    }
                } else {
                    value = source.fixedValue
                }
                // RxJava does not allow null values, so a null from the supplier or from
                // fixedValue becomes an error.
                if (value == null) {
                    observer.onError(NullPointerException("The value supplied is null"))
                } else {
                    observer.onSuccess(value)
                }
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        // Kinds 3, 6 and 11 store the disposable in the AtomicReference held in primary. The
        // remaining kinds pass it to the observer in primary.
        when (this.kind) {
            3 -> {
                // setOnce stores the disposable only if none is set yet. If one is already there,
                // the new disposable is disposed and a protocol violation is reported to the
                // RxJava plugins.
                DisposableHelper.setOnce(this.primary as AtomicReference<Disposable>, disposable)
            }

            4 -> {
                (this.primary as SingleObserver<Any?>).onSubscribe(disposable)
            }

            6 -> {
                DisposableHelper.setOnce(this.primary as AtomicReference<Disposable>, disposable)
            }

            10 -> {
                (this.primary as SingleObserver<Any?>).onSubscribe(disposable)
            }

            11 -> {
                DisposableHelper.setOnce(this.primary as AtomicReference<Disposable>, disposable)
            }

            else -> {
                (this.primary as SingleObserver<Any?>).onSubscribe(disposable)
            }
        }
    }

    override fun onError(th: Throwable) {
        // Kinds 3, 6 and 11 forward to the observer in secondary, and kind 4 forwards to primary.
        // Kind 10 runs a side effect first, and every other kind recovers with a fallback value.
        when (this.kind) {
            3 -> {
                (this.secondary as CompletableObserver).onError(th)
            }

            4 -> {
                (this.primary as SingleObserver<Any?>).onError(th)
            }

            6 -> {
                (this.secondary as MaybeObserver<Any?>).onError(th)
            }

            // The consumer in secondary sees the error before the observer does. If the consumer
            // itself throws, both errors reach the observer together in one CompositeException, so
            // neither is lost.
            10 -> {
                var t = th
                try {
                    (this.secondary as io.reactivex.rxjava3.functions.Consumer<Throwable>).accept(t)
                } catch (th2: Throwable) {
                    io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th2)
                    t = CompositeException(t, th2)
                }
                (this.primary as SingleObserver<Any?>).onError(t)
            }

            11 -> {
                (this.secondary as SingleObserver<Any?>).onError(th)
            }

            else -> {
                // The default kind maps an error to a fallback value. It uses the function in valueFunction if
                // there is one, otherwise the fixed value in fixedValue.
                val source = this.secondary as ValueSingle
                val function = source.valueFunction as Function<Throwable, *>?
                val observer = this.primary as SingleObserver<Any?>
                val value: Any?
                if (function != null) {
                    try {
                        value = function.apply(th)
                    } catch (th2: Throwable) {
                        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(th2)
                        // A throwing fallback function produces a CompositeException with the
                        // original error first and the function's error second.
                        observer.onError(CompositeException(th, th2))
                        return
                    }
                } else {
                    value = source.fixedValue
                }
                if (value == null) {
                    // initCause links the original error to the null report, so the first failure
                    // stays visible.
                    val nullPointerException = NullPointerException("Value supplied was null")
                    nullPointerException.initCause(th)
                    observer.onError(nullPointerException)
                } else {
                    observer.onSuccess(value)
                }
            }
        }
    }

    /**
     * Logs a failed downstream surface. Only target value 2 combined with a cancellation is logged
     * at debug level, and everything else is logged as an error with the target described by
     * TargetNames.
     */
    override fun onFailure(th: Throwable) {
        val n = (this.primary as SurfaceProcessorNode.OutConfig).targets
        if (n == 2 && th is CancellationException) {
            androidx.camera.core.Logger.d("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
        } else {
            androidx.camera.core.Logger.e(
                "SurfaceProcessorNode",
                "Downstream node failed to provide Surface. Target: ${TargetNames.describe(n)}",
                th
            )
        }
    }

    /**
     * Logs the call, then gives up the held focus request, if any.
     */
    fun abandon(setMode: Boolean) {
        val tag = AudioFocusConstants.TAG
        val level = LogLevel.Info
        if (AppLog.minLevel <= level) {
            val logger = AppLog.defaultLogger
            if (logger != null) {
                if (logger.level <= level) {
                    logger.writer.write(level, tag, "abandon, setMode=$setMode")
                }
            } else {
                // Without a default logger, the message goes to the platform log at Log.INFO.
                Log.println(Log.INFO, tag, "abandon, setMode=$setMode")
            }
        }
        // A null request means nothing is held, so a second abandon call only logs.
        val audioFocusRequest = this.secondary as AudioFocusRequest?
        if (audioFocusRequest != null) {
            val audioManager = this.primary as AudioManager?
            audioManager?.abandonAudioFocusRequest(audioFocusRequest)
            if (setMode) {
                // Mode 0 is passed to updateMode, which logs it as MODE_NORMAL.
                updateMode(0)
            }
            // Cleared even when the AudioManager is null, so a later abandon does nothing.
            this.secondary = null
        }
    }

    /**
     * Entries always go under the upper-cased "VCALENDAR" key, whatever name is passed. A second
     * register for the same name replaces the earlier style.
     */
    fun register(name: String, version: SyntaxStyle) {
        val upperCase = "VCALENDAR".uppercase(Locale.getDefault())
        val map = this.secondary as HashMap<String, MutableMap<String, SyntaxStyle>>
        var hashMap = map[upperCase]
        if (hashMap == null) {
            hashMap = HashMap()
            map[upperCase] = hashMap
        }
        hashMap[name] = version
    }

    /**
     * Returns the ids of work that lists id as a prerequisite. Binding null makes
     * "prerequisite_id=NULL", which matches no row in SQL, so the result is an empty list.
     */
    fun dependentIds(id: String?): ArrayList<String?> {
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1)
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val room2 = this.primary as WorkDatabase_Impl
        // Room throws here when called on the main thread, before any query runs.
        room2.assertNotMainThread()
        val cursorE = DBUtil.query(room2, query, false)
        return try {
            // Sized from the cursor's row count. A NULL column becomes a null entry rather than
            // being skipped.
            val arrayList = ArrayList<String?>(cursorE.count)
            while (cursorE.moveToNext()) {
                arrayList.add(if (cursorE.isNull(0)) null else cursorE.getString(0))
            }
            arrayList
        } finally {
            // The cursor and the pooled query are released in finally, so an exception while
            // reading does not leak either one.
            cursorE.close()
            query.release()
        }
    }

    /**
     * True only when no prerequisite of id is in a state other than 2. A work item with no
     * prerequisites also yields true.
     */
    fun prerequisitesDone(id: String?): Boolean {
        val query =
            androidx.room.RoomSQLiteQuery.acquire(
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
                1
            )
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val room2 = this.primary as WorkDatabase_Impl
        room2.assertNotMainThread()
        val cursorE = DBUtil.query(room2, query, false)
        return try {
            // COUNT(*)=0 always returns one row: 1 when nothing matched and 0 otherwise. For
            // example, two prerequisites, one in state 2 and one in state 0, give a count of 1, so
            // the expression is 0 and the result is false.
            val bSuccess = cursorE.moveToFirst()
            if (bSuccess) {
                val count = cursorE.getInt(0)
                count != 0
            } else {
                false
            }
        } finally {
            cursorE.close()
            query.release()
        }
    }

    /** Sets the audio manager's mode (the holder owns audio focus here). */
    fun setAudioMode(mode: Int) = updateMode(mode)

    /** Gives up the held audio focus; [setMode] also returns the mode to MODE_NORMAL. */
    fun abandonAudioMode(setMode: Boolean) = abandon(setMode)

    /**
     * Logs the mode by its platform name, then applies it. An unlisted value such as 7 is logged
     * as "unknown mode (7)".
     */
    fun updateMode(mode: Int) {
        val tag = AudioFocusConstants.TAG
        val level = LogLevel.Info
        if (AppLog.minLevel <= level) {
            val modeName = when (mode) {
                -2 -> "MODE_INVALID"
                -1 -> "MODE_CURRENT"
                0 -> "MODE_NORMAL"
                1 -> "MODE_RINGTONE"
                2 -> "MODE_IN_CALL"
                3 -> "MODE_IN_COMMUNICATION"
                else -> "unknown mode ($mode)"
            }
            val logger = AppLog.defaultLogger
            if (logger != null) {
                if (logger.level <= level) {
                    logger.writer.write(level, tag, "setMode - mode=$modeName")
                }
            } else {
                Log.println(Log.INFO, tag, "setMode - mode=$modeName")
            }
        }
        // Without an AudioManager, only the log line is written.
        val audioManager = this.primary as AudioManager? ?: return
        audioManager.setMode(mode)
    }

    /** The dialog presenter's context (kind 28, built from a fragment). */
    val context: Any? get() = primary

    /** The dialog presenter's test for HTML markup in a message (kind 28). */
    val htmlPattern: Any? get() = secondary

    /** Asks a yes/no question; the answer is true for the positive button. */
    fun confirm(title: Int, message: Int, positiveText: Int, negativeText: Int): MaybeFrom =
        buildConfirm(this, title, message, positiveText, negativeText, 0)

    /**
     * Mask 16 keeps all four values from state. Each dialog answer is then mapped through
     * ConfirmResultMapper with the same state.
     */
    fun confirm(state: ConfirmState): Maybe<Any> {
        val maybe = buildConfirm(
            this@DispatchHolder,
            state.title,
            state.message,
            state.positiveText,
            state.negativeText,
            16
        )
        val resultMapper = ConfirmResultMapper(12, state)
        return maybe.map(resultMapper)
    }

    /**
     * Polls until the queue is empty or a poll returns null, dropping every element it removes.
     */
    final override fun clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    final override fun isEmpty(): Boolean {
        // The queue is empty exactly when the consumer end has caught up with the producer end.
        return (this.secondary as AtomicReference<*>).get() === (this.primary as AtomicReference<*>).get()
    }

    final override fun offer(value: Any): Boolean {
        if (value != null) {
            // The value is set before the node is published, so a consumer that reaches it always
            // sees the element.
            val elementNode = LinkedQueueNode<Any?>()
            elementNode.value = value
            (this.primary as AtomicReference<LinkedQueueNode<Any?>>).getAndSet(elementNode)
                .lazySet(elementNode)
            return true
        } else {
            throw NullPointerException("Null is not a valid element")
        }
    }

    // The queue interface also takes two values at once: they are offered one after the other.
    final override fun offer(first: Any, second: Any): Boolean {
        // Both values are offered separately, so another producer's element can land between them.
        offer(first)
        offer(second)
        return true
    }

    /**
     * Takes the element after the consumer's node and makes that node the new consumer end.
     */
    final override fun poll(): Any? {
        val atomicReference = this.secondary as AtomicReference<LinkedQueueNode<Any?>>
        val latestNode = atomicReference.get()
        val nextNode = latestNode.get()
        if (nextNode != null) {
            val value = nextNode.value
            // The taken node becomes the new stub, so its value is cleared to stop it holding the
            // element.
            nextNode.value = null
            atomicReference.lazySet(nextNode)
            return value
        }
        // A node with no link that is also not the producer end means an offer is half done. This
        // only happens in the gap described in offer.
        if (latestNode !== (this.primary as AtomicReference<*>).get()) {
            // A producer has swapped the head but not yet linked the node; spin until it appears.
            var linkedNode: LinkedQueueNode<Any?>?
            do {
                linkedNode = latestNode.get()
            } while (linkedNode == null)
            val value = linkedNode.value
            linkedNode.value = null
            atomicReference.lazySet(linkedNode)
            return value
        }
        // Both ends point to the same node, so the queue is empty.
        return null
    }

    /** The first held object under the short name the launcher's dialogs read (the context, for kind 28). */
    val V: Any? get() = primary
}
