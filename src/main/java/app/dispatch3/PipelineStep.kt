/*
 * Dispatches RxJava observer callbacks, RxJava mapping functions, CameraX observable and future
 * callbacks, and WorkManager and Room calls through one class, where the integer kind picks the
 * branch and two untyped slots hold the collaborators that branch casts to. Each constructor fixes
 * kind and fills primary and secondary, and every interface method then switches on kind, so a
 * caller must only invoke the methods that match the kind it built. Otherwise a cast fails with
 * ClassCastException. Some kinds keep mutable shared state in a slot: kind 9's counter, kind 8's
 * AtomicBoolean and kind 1's observer map.
 */
package app.dispatch3

import io.reactivex.rxjava3.internal.functions.Functions
import app.reactive.single.ChainedSingle
import app.reactive.completable.CompletableFrom
import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import androidx.camera.core.ProcessingException
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.lifecycle.LiveData
import androidx.media3.extractor.Extractor
import androidx.car.app.model.CarIcon
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.room.util.DBUtil
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.processing.TargetUtils
import androidx.room.RoomDatabase
import androidx.work.Data
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.utils.StopWorkRunnable
import app.audio.ExoAudioPlayer
import app.audio.PlayItem
import app.audio.PlaybackProgress
import app.audio.ProgressCombiner
import app.call.CallContainer
import app.call.CallFilter
import app.call.CallInfoMapper
import app.callhistory.CallHistoryType
import app.car.ContactAction as Action2
import app.car.CarContactListPresenter
import app.car.Item
import app.car.MakeCall
import app.car.ViewPhones
import app.contacts2.CodecWrapper
import app.contacts.ContactsHolder
import app.contacts2.CommunicationType as ContactCommunicationType
import app.contacts2.ContactQuery
import app.contacts2.ContactRepository
import app.contacts2.SearchParams
import app.desktop.LogLevel
import app.desktop.Profile
import app.desktop.ProfileTask
import app.dialog.MessageDialogEmitter
import app.forwarding2.FwProfileService
import app.mapping.RecordingItemMapper
import app.notifications.UrlFilePairMapper
import app.notifications.FetchTask
import app.notifications.NotificationDataProviderImpl
import app.notifications.StorageRepositoryStep
import app.settings.SharedPrefsStore
import app.presence.ConnectivityItem
import app.presence.GroupMemberCard
import app.presence.GroupMemberList
import app.presence.GroupMembersData
import app.presence.PresenceService
import app.push.CallStopTask
import app.push.PushService as PushHandler
import app.push.PushService
import app.queues.QueueInfo
import app.queues.QueueViewModel
import app.recording.RecordingDetails
import app.recording.RecordingsServiceImpl
import app.notifications.FileResultMapper
import app.ringtone.RingerMode
import app.ringtone.RingerManagerImpl
import app.ringtone.RingtoneServiceImpl
import app.ringtone.RingtoneType
import app.session.ConnectedState
import app.session.ProgressInfo
import app.session.acceptOutcome
import io.reactivex.rxjava3.functions.BiConsumer
import storage.ui.StorageRepository
import io.reactivex.rxjava3.exceptions.Exceptions
import app.util.RxUtils
import app.util.SqlQuery
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.Groups
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.callhistory.CallHistoryProvider
import com.telvafen.syronor.contacts.CommunicationInfo
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType
import com.telvafen.syronor.forwarding.destcontrol.FwdMode
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.util.DownloadWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.exceptions.CompositeException
import java.lang.reflect.Constructor
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import app.shared.ControllerObservables
import com.github.mangstadt.vinnie.SyntaxStyle
import app.net.ServerUrl
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

// Callback object shared by several features; [kind] selects which behaviour each method runs.
class PipelineStep : androidx.camera.core.impl.Observable<Any?>, Function<Any, Any>, CompletableObserver, SingleObserver<Any>, MaybeObserver<Any>, androidx.camera.core.impl.utils.futures.FutureCallback<Any> {
    /**
     * Chosen once by the constructor and never changed; every switching method reads it to decide
     * what primary and secondary hold, for example kind 1 holds a MutableLiveData and an observer
     * map.
     */
    @JvmField val kind: Int
    /**
     * Untyped slot whose type depends on kind; each branch casts it without checking, so a
     * mismatched kind throws ClassCastException at the first use.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Assigns the same three fields as the first constructor, only taking secondary before
     * primary; the boolean is not stored.
     */
    constructor(secondary: Any?, primary: Any?, swapped: Boolean, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 5 keeps the profile registry and forwarding service; none of the methods shown has a
     * branch written only for kind 5.
     */
    constructor(profileRegistry: ProfileRegistry, fwProfileService: FwProfileService) {
        kind = 5
        primary = profileRegistry
        secondary = fwProfileService
    }

    /**
     * Kind 0 serves getLongValue and insertPreference: primary is the database those methods cast
     * and lock, and secondary is the helper insertPreference calls inside its transaction.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = R5.j_2(database, 2)
    }

    /**
     * Kind 1 backs addObserver and removeObserver: primary is the LiveData they register adapters
     * on, and secondary maps each caller's observer to its adapter.
     */
    constructor() {
        kind = 1
        primary = androidx.lifecycle.MutableLiveData<Any?>()
        secondary = HashMap<Any?, Any?>()
    }

    /**
     * Kind 19 serves startWork and stopWorkWithReason, which both hand their runnable to the task
     * executor rather than running it on the calling thread.
     */
    constructor(processor: Processor, workTaskExecutor: androidx.work.impl.utils.taskexecutor.TaskExecutor) {
        kind = 19
        primary = processor
        secondary = workTaskExecutor
    }

    /**
     * Kind 6: when no listener is given, primary stays null and postEvent drops every event; when
     * a listener is given, a null handler fails here with NullPointerException.
     */
    constructor(handler: Handler?, listener: r1.u_2?) {
        kind = 6
        primary = if (listener != null) handler!! else null
        secondary = listener
    }

    /**
     * Kind 8 serves getExtractor; the AtomicBoolean starts false and is both the lock and the
     * sticky flag that turns the extractor lookup off.
     */
    constructor(loader: A1.b_2) {
        kind = 8
        primary = loader
        secondary = AtomicBoolean(false)
    }

    /**
     * Kind 26: primary starts as an empty list, and secondary starts with the given style as its
     * only entry.
     */
    constructor(first: SyntaxStyle) {
        kind = 26
        primary = ArrayList<Any?>()
        val entries = ArrayList<Any?>()
        secondary = entries
        entries.add(first)
    }

    /**
     * Completion path for the Completable and Maybe wrappers; kinds 4 and 7 read the downstream
     * observer from primary, and every other kind reads it from secondary.
     */
    override fun onComplete() {
        when (kind) {
            4 -> {
                // Kind 4 runs the callback with a null argument before completing downstream; if
                // the callback throws, downstream gets onError instead of onComplete, and fatal
                // errors are rethrown rather than delivered.
                val observer = primary as CompletableObserver
                try {
                    ((secondary as ChainedCompletable).argument as Consumer<Any?>).accept(null)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    observer.onError(t)
                    return
                }
                observer.onComplete()
            }
            7 -> (primary as MaybeObserver<Any?>).onComplete()
            else -> (secondary as MaybeObserver<Any?>).onComplete()
        }
    }

    /**
     * Mapping function for many unrelated streams: most branches build and return a new
     * Observable, Single, Maybe or Completable, and the branches for kinds 2, 10, 14, 24, 25 and
     * the final else return a plain value.
     */
    override fun apply(input: Any): Any {
        return when (kind) {
            2 -> {
                val showMobile = input as Boolean
                val destinationType = primary as ForwardDestinationType
                // Only the two internal availability destinations get the default mode first; for
                // example, AvailableNoAnswerInternal with showMobile true gives seven modes:
                // default, my mobile, then the five fixed ones.
                val includeDefault = destinationType == ForwardDestinationType.AvailableNoAnswerInternal ||
                    destinationType == ForwardDestinationType.AvailableBusyOrUnregisteredInternal
                val modes = ArrayList<FwdMode>()
                if (includeDefault) {
                    modes.add(FwdMode.IDX_DEFAULT)
                }
                if (showMobile) {
                    modes.add(FwdMode.IDX_MY_MOBILE)
                }
                modes.addAll(
                    listOf(
                        FwdMode.IDX_MY_VOICE_MAIL, FwdMode.IDX_EXTENSION, FwdMode.IDX_EXTERNAL_NUMBER,
                        FwdMode.IDX_SYSTEM_EXTENSION, FwdMode.IDX_SEND_BUSY
                    )
                )
                modes
            }
            9 -> {
                val url = input as ServerUrl
                // The postfix increment reads the shared counter and then advances it, so
                // successive calls on one instance use the prefixes f0_, f1_, f2_ and so on.
                val prefix = "f" + (secondary as Ref.IntRef).element++ + "_"
                val provider = primary as NotificationDataProviderImpl
                val fetch = Single.fromCallable(FetchTask(0, provider))
                // The fetch runs on the provider's scheduler only once subscribed; its result is
                // mapped with this call's prefix and then paired with the input URL.
                fetch.subscribeOn(provider.scheduler).map(FileResultMapper(3, prefix, false)).map(UrlFilePairMapper(url, 0))
            }
            10 -> {
                val ringtoneUri = input as Optional<*>
                val manager = primary as RingerManagerImpl
                val logger = manager.logger
                val tag = RingerManagerImpl.TAG
                if (logger.level <= LogLevel.Verbose) {
                    logger.sink.log(
                        LogLevel.Verbose, tag,
                        "getRingtoneTypeStream - ringerMode=" + (secondary as RingerMode) + ", uri=" + ringtoneUri
                    )
                }
                // An empty Optional becomes a null URI, which is then compared against the
                // built-in URI first and the platform default second.
                val uri = (if (ringtoneUri.isPresent) ringtoneUri.get() else null) as Uri?
                if (uri == (manager.ringtoneService as RingtoneServiceImpl).builtInUri()) {
                    RingtoneType.BuiltIn
                } else {
                    // Any URI that matches neither the built-in ringtone nor the platform default
                    // URI requested with type 1 is reported as Custom.
                    val defaultUri = RingtoneManager.getDefaultUri(1)
                    if (uri == defaultUri) RingtoneType.System else RingtoneType.Custom
                }
            }
            14 -> {
                val remote = input as Map<*, *>
                val list = ArrayList<GroupMemberCard>()
                // Members from every group in the map are appended in the map's iteration order,
                // and each group uses the same query settings from secondary.
                for (groups in remote.values as Iterable<Groups>) {
                    val data = secondary as presence.GroupQuery
                    list.addAll(
                        PresenceService.buildMembers(
                            primary as PresenceService, groups, data.fwdNumber, data.mode,
                            data.detail, data.extra, data.flag
                        )
                    )
                }
                // An empty map gives an empty member list whose second argument is false; any
                // non-empty map gives true, even when the groups build no members.
                GroupMemberList(list, remote.isNotEmpty(), "")
            }
            15 -> {
                val registry = (primary as ProfilesDialogFragment).profileRegistry
                val profile = secondary as Profile
                // Only describes the profile activation: ProfileTask runs on the main scheduler
                // when a caller subscribes, not when apply returns.
                val activate: Completable = CompletableFrom(1, ProfileTask(registry, profile, 0))
                activate.subscribeOn(RxSchedulers.main)
            }
            16 -> {
                // Each pushed item becomes a Completable that finishes before the next item
                // starts; an error ends the sequence, but onErrorComplete turns it into a normal
                // completion.
                val source = input as Flowable<*>
                val handler = primary as PushHandler
                val provider = secondary as SchedulerProvider
                (source as Flowable<Any>).concatMapCompletable(StepFunction(handler, 15, provider) as io.reactivex.rxjava3.functions.Function<Any, CompletableSource>).onErrorComplete()
            }
            17 -> {
                val start = input as Boolean
                val pushService = primary as PushService
                // When the flag is true, the call stop is scheduled after STOP_CALL_DELAY
                // milliseconds on the computation scheduler; when it is false, the result
                // completes at once after the info log.
                if (start) {
                    val callId = secondary as String
                    val stopCall: Completable = Completable.fromAction(CallStopTask(pushService, callId, 0))
                    val scheduler = SchedulerProvider.computation()
                    // The second CallStopTask variant runs only if the subscription is disposed,
                    // for example when the delay is cancelled before the stop action runs.
                    Completable.timer(PushService.STOP_CALL_DELAY, TimeUnit.MILLISECONDS, scheduler).andThen(stopCall)
                        .doOnDispose(CallStopTask(pushService, callId, 1))
                } else {
                    val logger = pushService.logger
                    val tag = PushService.TAG
                    if (logger.level <= LogLevel.Info) {
                        logger.sink.log(LogLevel.Info, tag, "stop PUSH call is ignored because we are registered")
                    }
                    Completable.complete()
                }
            }
            18 -> {
                // Loads abandoned-call history for the selected queue's extension, passing 30
                // together with the view model's range and update stream.
                val viewModel = primary as QueueViewModel
                val extension = (secondary as QueueInfo).extension
                (viewModel.callHistory as CallHistoryProvider).load(
                    CallHistoryType.Abandoned, 30, viewModel.range, viewModel.updates, extension
                )
            }
            20 -> {
                // A null input throws NullPointerException at the non-null assertion; false emits
                // one progress item at position 0 with the item's full duration.
                val playing = input as Boolean?
                if (playing!!) {
                    val controller = (primary as ExoAudioPlayer).controller
                    // combineLatest emits only after both the position and duration streams have
                    // emitted, and then re-emits whenever either one changes.
                    Observable.combineLatest(controller.positions, controller.durations, ProgressCombiner.TO_PROGRESS)
                } else {
                    Observable.just(PlaybackProgress(0L, (secondary as PlayItem).durationMs))
                }
            }
            21 -> {
                val transcription = input as String
                val fragment = primary as RecordingsFragment
                val dialog = MessageDialogEmitter(
                    DispatchHolder(fragment), R.string.itemTranscription, (secondary as RecordingDetails).caption,
                    R.string.closePopUpCaption02, transcription
                )
                val show = Completable.create(dialog)
                val profileChanges = fragment.profileRegistry.profileChanges
                // The first source to finish wins: if a profile change arrives before the dialog
                // completes, the result completes and the dialog's subscription is disposed.
                Completable.ambArray(show, profileChanges.firstElement().ignoreElement())
            }
            22 -> {
                val message = input as GenericMessage
                val recordings = message.responseRecordings
                val settings = (secondary as ConnectedState).settings
                val service = primary as RecordingsServiceImpl
                // Each recording gets its own Single that waits for the controller's first state,
                // resolves the participants, and then maps the record using the connected
                // settings' enabled flag.
                val singles = recordings.recordsList.map { data ->
                    val participants = data.participantsList
                    val state = ControllerObservables.observeState(service.controller).firstOrError()
                    state.flatMap(StepFunction(participants, 20, service) as Function<Any, SingleSource<Any>>)
                        .map(RecordingItemMapper(data, settings.enabled, 3))
                }
                // The per-record Singles are combined into one result in record order.
                RxUtils.zipAll(singles)
            }
            23 -> {
                val regularContacts = input as List<*>
                // The unfiltered list is emitted first, so callers show contacts at once before
                // the repository lookup finishes.
                val contacts = Observable.just(regularContacts)
                val presenter = primary as CarContactListPresenter
                val repository = presenter.contactsService as ContactRepository
                val params = secondary as SearchParams
                val changes = ControllerObservables.observeChanges(repository.controller).firstOrError()
                val merged = changes.flatMap(ContactQuery(repository, 2, params)).map(CodecWrapper(2, regularContacts) as io.reactivex.rxjava3.functions.Function<Any, Any>)
                // A failed lookup is passed to the presenter's error handler and then swallowed,
                // so the stream ends after the first list instead of failing.
                val items = merged.doOnError(ContactsHolder(12, presenter))
                val combined = items.onErrorComplete(Functions.alwaysTrue<Throwable>())
                // concatWith keeps the order fixed: the merged list, when present, always comes
                // after the plain list.
                contacts.concatWith(combined as Maybe<List<*>>)
            }
            24 -> {
                val icon = input as CarIcon
                val item = secondary as ConnectivityItem
                val id = item.id
                val displayName = item.source.displayName
                val extension = item.extension
                // The title joins extension and display name with one space, for example 101 and
                // Front Desk give 101 Front Desk.
                val title = "$extension $displayName"
                val mobile = item.mobile
                // A non-empty mobile number opens a chooser with both the extension and the
                // mobile; with no mobile, the item dials the extension directly.
                val action: Action2 = if (mobile.length > 0) {
                    ViewPhones(
                        item.id,
                        listOf(
                            CommunicationInfo(extension, ContactCommunicationType.EXTENSION),
                            CommunicationInfo(mobile, ContactCommunicationType.MOBILE)
                        )
                    )
                } else {
                    MakeCall(extension, item.id)
                }
                Item(id, title, icon, action)
            }
            25 -> {
                val key = secondary as String
                // A key with no stored string gives Optional.empty rather than null.
                Optional.ofNullable((primary as SharedPrefsStore).prefs.getString(key, null))
            }
            27 -> {
                val profileId = (secondary as Profile).id()
                val repository = primary as StorageRepository
                val load = Single.fromCallable(StorageRepositoryStep(repository, 2, profileId))
                // The read runs on the repository's scheduler and its result is delivered on the
                // main scheduler.
                load.subscribeOn(repository.scheduler).observeOn(RxSchedulers.main)
            }
            28 -> {
                val optional = input as Optional<*>
                if (optional.isPresent) {
                    // A value that is already present is passed through as a one-item Observable.
                    Observable.just(optional)
                } else {
                    val single = (primary as Single<Any>).doOnSuccess(CallFilter.INSTANCE)
                    // With no value yet, Optional.empty is emitted first and the Single is retried
                    // as the handler decides; take(2) stops after that empty placeholder and the
                    // first real result.
                    single.retryWhen(CallInfoMapper(secondary as CallContainer, 2) as io.reactivex.rxjava3.functions.Function<Flowable<Throwable>, org.reactivestreams.Publisher<*>>).toObservable().startWithItem(Optional.empty<Any>()).take(2L)
                }
            }
            else -> {
                val progress = input as ProgressInfo
                val total = progress.total
                // A negative total gives -1, a zero total gives 0, and otherwise downloaded times
                // 100 over total is truncated; for example, 50 of 200 gives 25.
                val pct = if (total >= 0L) (if (total == 0L) 0 else (progress.downloaded * 100L / total).toInt()) else -1
                // Any value of 100 or more is reported as 99, so 200 of 200 bytes is published as
                // 99.
                val chosenPct = if (pct >= 100) 99 else pct
                val tag = DownloadWorker.TAG
                val logger = primary as Logger
                if (logger.level <= LogLevel.Verbose) {
                    logger.sink.log(LogLevel.Verbose, tag, "set progress - $progress, $chosenPct%")
                }
                val builder = Data.Builder()
                // The percentage is published under the key Progress through the worker's
                // setProgressAsync.
                builder.putInt("Progress", chosenPct)
                val progressData = builder.build()
                (secondary as DownloadWorker).setProgressAsync(progressData)
            }
        }
    }

    /** RxJava's value comes in here, and so does the camera future's result. */
    override fun onSuccess(value: Any) {
        when (kind) {
            // Kinds 3 and 12 forward the success value to the observer in secondary unchanged.
            3 -> (secondary as SingleObserver<Any?>).onSuccess(value)
            7 -> (primary as MaybeObserver<Any?>).onSuccess(value)
            11 -> {
                val observer = primary as SingleObserver<Any?>
                try {
                    ((secondary as ChainedSingle).argument as BiConsumer<Any, Throwable>).acceptOutcome(value, null)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    observer.onError(t)
                    return
                }
                observer.onSuccess(value)
            }
            12 -> (secondary as MaybeObserver<Any?>).onSuccess(value)
            else -> {
                val output = value as SurfaceOutput
                try {
                    val node = (secondary as DualSurfaceProcessorNode).mSurfaceProcessor
                    // When the processor is already released, the output is closed here instead of
                    // being handed to it.
                    if (node.mIsReleased.get()) {
                        output.close()
                    } else {
                        node.executeSafely(A.DeferredCall(node, 13, output), A.I_2(9, output))
                    }
                } catch (e: ProcessingException) {
                    androidx.camera.core.Logger.e("DualSurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
        }
    }

    /**
     * Kinds 3 and 7 keep the disposable in an AtomicReference, kind 3 reading it from primary and
     * kind 7 from secondary; kinds 4 and 11 pass it straight to the downstream observer.
     */
    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            // setOnce accepts only the first disposable; a second one is disposed and reported
            // rather than stored.
            3 -> DisposableHelper.setOnce(primary as AtomicReference<Disposable>, disposable)
            4 -> (primary as CompletableObserver).onSubscribe(disposable)
            // replace swaps in the new disposable without disposing the previous one.
            7 -> DisposableHelper.replace(secondary as AtomicReference<Disposable>, disposable)
            11 -> (primary as SingleObserver<Any?>).onSubscribe(disposable)
            else -> DisposableHelper.setOnce(primary as AtomicReference<Disposable>, disposable)
        }
    }

    /**
     * Returns null when the extension is unavailable; otherwise it builds a new extractor from
     * args on every call.
     */
    fun getExtractor(vararg args: Any?): Extractor? {
        val failed = secondary as AtomicBoolean
        // The extension constructor is looked up once; a missing class disables further attempts.
        val constructor: Constructor<*>? = synchronized(failed) {
            // While the flag is false, every call repeats the lookup under the lock; only a
            // ClassNotFoundException sets the flag, after which all later calls return null at
            // once.
            if (!failed.get()) {
                try {
                    (primary as A1.b_2).h()
                } catch (e: ClassNotFoundException) {
                    failed.set(true)
                    null
                } catch (e: Exception) {
                    // Any other lookup failure is rethrown wrapped, and the flag stays false, so
                    // the next call tries again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // args must match the constructor's parameters; any reflective failure, including one
            // thrown by the constructor, becomes an IllegalStateException.
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun getLongValue(key: String): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val db: RoomDatabase = primary as WorkDatabase_Impl
        // Room rejects this call on the main thread unless the database allows main-thread
        // queries.
        db.assertNotMainThread()
        val cursor = DBUtil.query(db, query, false)
        try {
            // Returns null both when no row matches the key and when the stored long_value is
            // NULL.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor is closed and the query object is released even if reading throws.
            cursor.close()
            query.release()
        }
    }

    fun insertPreference(preference: Preference) {
        val db: RoomDatabase = primary as WorkDatabase_Impl
        db.assertNotMainThread()
        // The transaction is committed only when the call on secondary returns normally; if it
        // throws, endTransaction runs without the success mark and the change is rolled back.
        db.beginTransaction()
        try {
            (secondary as R5.j_2).m(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun stopWorkWithReason(workSpecId: StartStopToken, reason: Int) {
        // The stop request carries the caller's reason, and its runnable is run on the task thread
        // rather than the caller's thread.
        val runnable = StopWorkRunnable(primary as Processor, workSpecId, false, reason)
        (secondary as androidx.work.impl.utils.taskexecutor.TaskExecutor).executeOnTaskThread(runnable)
    }

    /** Starts the work [token] names on the processor, on the task thread (kind 19); [mode] is the callers' tag. */
    fun startWork(token: StartStopToken, mode: Int) {
        val processor = primary as Processor
        (secondary as androidx.work.impl.utils.taskexecutor.TaskExecutor).executeOnTaskThread(Runnable { processor.startWork(token) })
    }

    fun postEvent(event: i1.W_2) {
        // Null when kind 6 was built without a listener; events are then dropped silently.
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(A.DeferredCall(this, 6, event))
        }
    }

    override fun removeObserver(observer: androidx.camera.core.impl.Observable.Observer<in Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            // The lock on the map keeps this removal from interleaving with addObserver.
            val removed = observers.remove(observer) as LiveDataObservable.LiveDataObserverAdapter<*>?
            if (removed != null) {
                // The adapter is marked inactive at once, before the main-thread step removes it,
                // so it is already flagged inactive while that step is pending.
                removed.mActive.set(false)
                // LiveData only allows observers to be removed on the main thread, so the actual
                // removal is posted there.
                CameraXExecutors.mainThreadExecutor().execute(A.DeferredCall(this, 1, removed))
            }
        }
    }

    /**
     * Failure path for every observer kind; kinds 4 and 11 run their callback first and still
     * deliver an error downstream.
     */
    override fun onError(e: Throwable) {
        var error = e
        when (kind) {
            3 -> (secondary as SingleObserver<Any?>).onError(error)
            4 -> {
                try {
                    ((secondary as ChainedCompletable).argument as Consumer<Any?>).accept(error)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    // If the callback itself throws, downstream receives a CompositeException
                    // holding the original error followed by the callback's error.
                    error = CompositeException(error, t)
                }
                (primary as CompletableObserver).onError(error)
            }
            // Kind 7 reports errors to the observer in primary; kinds without their own branch use
            // the MaybeObserver in secondary.
            7 -> (primary as MaybeObserver<Any?>).onError(error)
            11 -> {
                try {
                    ((secondary as ChainedSingle).argument as BiConsumer<Any, Throwable>).acceptOutcome(null, error)
                } catch (t: Throwable) {
                    Exceptions.throwIfFatal(t)
                    // Same pairing as kind 4: original error first and callback error second, with
                    // fatal errors rethrown.
                    error = CompositeException(error, t)
                }
                (primary as SingleObserver<Any?>).onError(error)
            }
            else -> (secondary as MaybeObserver<Any?>).onError(error)
        }
    }

    override fun addObserver(executor: Executor, observer: androidx.camera.core.impl.Observable.Observer<in Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            // Adding an observer that is already registered replaces its adapter: the old one is
            // deactivated here and detached on the main thread.
            val existing = observers[observer] as LiveDataObservable.LiveDataObserverAdapter<*>?
            if (existing != null) {
                existing.mActive.set(false)
            }
            // The new adapter carries the caller's executor, and the map keeps exactly one adapter
            // per observer.
            val adapter = LiveDataObservable.LiveDataObserverAdapter(executor, observer)
            observers[observer] = adapter
            // LiveData requires observeForever and removeObserver on the main thread, so both run
            // in this posted task, the old adapter's removal first.
            CameraXExecutors.mainThreadExecutor().execute {
                val data = primary as LiveData<Any?>
                if (existing != null) {
                    data.removeObserver(existing)
                }
                data.observeForever(adapter)
            }
        }
    }

    override fun onFailure(t: Throwable) {
        val target = (primary as SurfaceProcessorNode.OutConfig).targets
        // Only a cancellation for target 2, the case the message calls VideoCapture, is logged at
        // debug level and ignored; every other failure is logged as an error with the target's
        // readable name.
        if (target == 2 && t is CancellationException) {
            androidx.camera.core.Logger.d("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
            return
        }
        androidx.camera.core.Logger.e("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + TargetUtils.getHumanReadableName(target), t)
    }
}
