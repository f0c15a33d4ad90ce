/*
 * Packs many small, unrelated roles into one object: the integer kind chosen by the constructor
 * decides which role it plays, and field0, field1, field2 and flag hold that role's state. The
 * observer callbacks and apply branch on kind: kinds 2 and 3 wrap an upstream and forward to a
 * downstream observer, and apply turns an input into a value or stream for several kinds. The
 * remaining methods each serve one kind and simply cast the fields: a cache-entry editor, a serial
 * command queue, per-index state change tracking, a reentrancy-guarded registry supplier and a
 * caching track-output wrapper. What flag means differs per kind, so it must be read together with
 * kind.
 */
package app.camera.session

import app.async.TaggedRunnable
import app.audio.AudioManagers
import app.cache.AtomicFile
import app.cache.TaggedHolder2
import app.call2.PhoneNumberNormalizer
import app.callflow.TimeUtils
import app.chat2.ChatMapFunction
import app.chat2.ChatsService
import app.consumer.ConsumerHolder
import app.desktop.CallBadgeData
import app.desktop.MainScreenVm
import app.tuple.TupleFactory
import app.dialog.NameInfo
import app.dialog.NumberParser
import app.exec.HandlerExecutor
import app.chats.data.GroupInfo
import app.load.LoaderConfig
import app.storage.ConnectionState
import app.media.OutputSink
import app.media.TrackSink
import app.memo.MemoSupplier
import app.modules.AppModuleConfig
import app.shared.Checks
import app.platform.HandlerFactory
import app.platform.UiHandler
import app.playback.NoisyListener
import app.playback.NoisyReceiver
import app.presence.AppDependencies
import app.presence.EnvironmentParams
import app.presence.GroupMember2
import app.presence.PresenceService
import app.presence.SearchResultsMapper
import app.queues.adapter.FixNumber
import app.queues.adapter.SmsPresenter
import app.readonly.EmptyMemberList
import app.render.TimedRotations
import app.rxcombine.TupleCombiner
import app.rxcore.EventObserverCompat
import io.reactivex.rxjava3.core.Single
import app.rxfunc.FunctionCompat
import app.rxhelp.SubscriptionUtils
import app.rxmain.SchedulerProvider
import app.rxops.Flow
import app.rxops.MappedStream
import app.rxops.RepeatSource
import app.rxops.TaskWorker
import app.rxsched.ScheduledSource
import app.rxsingle.ChainedSingle
import app.rxslot.DisposableSlot
import app.serial.RunnableHolder
import app.session.ConnectedState
import app.supply.SupplierHost
import app.supply.ValueSupplier
import app.tasks.ResetTask
import app.tasks.KeypadCallState
import io.reactivex.rxjava3.disposables.Disposable
import app.timezone.CallTime
import app.util.ContactNames
import app.shared.ErrorReporter
import app.util.RegistryInitializer
import app.util.StringUtils
import app.voicemail.Voicemail
import app.voicemail.VoicemailItem
import app.voicemail.VoicemailService
import app.work.QueuedTask
import app.wrapper.WrapperConfig
import app.wrapper.WrapperHolder
import com.telvafen.myphone.proto.Groups
import com.telvafen.myphone.proto.VoiceMail
import com.telvafen.syronor.contacts.ImmutableContact
import android.content.Context
import android.media.AudioManager
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.SparseArray
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.ArrayDeque
import java.util.Optional
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.sqrt

/**
 * Every method casts the fields to the types its kind stores, so calling a method meant for a
 * different kind fails with ClassCastException rather than doing nothing.
 */
class TaggedHolder : EventObserverCompat, FunctionCompat, ValueSupplier, OutputSink {

    /**
     * Set once by a constructor; the dedicated constructors each hard-code their value, while the
     * two generic ones take it from the caller.
     */
    @JvmField
    val kind: Int
    /**
     * The three fields are untyped; their meaning for a kind comes only from the constructor that
     * filled them, for example kind 15 keeps counts, last reported states and an output buffer.
     */
    @JvmField
    val field0: Any?
    @JvmField
    val field1: Any?
    @JvmField
    val field2: Any?
    @JvmField
    var flag: Boolean = false

    /**
     * Generic constructor that stores the values as given; the overload further down differs only
     * in parameter order and in typing field2 as Comparable.
     */
    constructor(kind: Int, field0: Any?, field1: Any?, field2: Any?, flag: Boolean) {
        this.kind = kind
        this.field0 = field0
        this.field1 = field1
        this.field2 = field2
        this.flag = flag
    }

    /**
     * Kind 5 feeds the group lookup in apply; showAll goes into flag so that disabled members are
     * kept as well.
     */
    constructor(groupInfo: GroupInfo, showAll: Boolean, params: EnvironmentParams, presenceService: PresenceService) {
        kind = 5
        field0 = groupInfo
        flag = showAll
        field1 = params
        field2 = presenceService
    }

    constructor(field0: Any?, field1: Any?, flag: Boolean, field2: Comparable<*>?, kind: Int) {
        this.kind = kind
        this.field0 = field0
        this.field1 = field1
        this.flag = flag
        this.field2 = field2
    }

    /**
     * The marker only selects this overload; its value is never read.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            // Kind 13 serial queue: field0 is the lock for enqueue and runNext, field1 the pending
            // commands, and flag means a command has been handed to an executor and not yet
            // followed by runNext.
            13 -> {
                field0 = Any()
                field1 = ArrayDeque<Any>()
                field2 = AtomicReference<Any>()
            }

            else -> {
                // Two 16-float buffers, the size of a 4x4 matrix like the one setOrientationMatrix
                // fills, plus a TimedRotations instance.
                field0 = FloatArray(16)
                field1 = FloatArray(16)
                field2 = TimedRotations()
            }
        }
    }

    /**
     * Kind 3 starts with flag true, so if the first subscription completes with no onNext the
     * source is subscribed once more; field2 holds the current upstream disposable.
     */
    constructor(downstream: EventObserverCompat, source: RepeatSource) {
        kind = 3
        field0 = downstream
        field1 = source
        flag = true
        field2 = DisposableSlot(2)
    }

    /**
     * In kind 2 field0 is the slot and field1 the downstream, the reverse of kind 3, which is why
     * onSubscribe, onError and onComplete branch on kind.
     */
    constructor(source: ScheduledSource, slot: DisposableSlot, downstream: EventObserverCompat) {
        kind = 2
        field2 = source
        field0 = slot
        field1 = downstream
    }

    /**
     * Kind 9 forwards to output; field2 caches one WrapperHolder per resourceId for wrapMode 3.
     */
    constructor(output: OutputSink, config: WrapperConfig) {
        kind = 9
        field0 = output
        field1 = config
        field2 = SparseArray<Any>()
    }

    /**
     * Kind 12 keeps a handler on eventLooper in field2 and builds the receiver with this and a
     * second handler on playbackLooper.
     */
    constructor(context: Context, eventLooper: Looper, playbackLooper: Looper, listener: NoisyListener, handlerFactory: HandlerFactory) {
        kind = 12
        field0 = context.applicationContext
        field2 = handlerFactory.create(eventLooper, null)
        field1 = NoisyReceiver(this, handlerFactory.create(playbackLooper, null), listener)
    }

    /**
     * Kind 8 stores the three inputs that get passes to RegistryInitializer.create.
     */
    constructor(glide: com.bumptech.glide.b_2, modules: List<*>, moduleConfig: AppModuleConfig) {
        kind = 8
        field0 = glide
        field1 = modules
        field2 = moduleConfig
    }

    /**
     * Kind 14 keeps a MemoSupplier built around this instance in field2.
     */
    constructor(host: SupplierHost, loaderConfig: LoaderConfig) {
        kind = 14
        field2 = MemoSupplier(1, this)
        field1 = host
        field0 = loaderConfig
    }

    /**
     * Kind 15 uses three parallel arrays of the same size, walked index by index in
     * takeStateChanges.
     */
    constructor(size: Int) {
        kind = 15
        field0 = LongArray(size)
        field1 = BooleanArray(size)
        field2 = IntArray(size)
    }

    /**
     * Kind 7 edits one cache entry; the written-flags array exists only while the entry is not
     * readable, with one slot per cache value.
     */
    constructor(cache: AtomicFile, entry: TaggedHolder2) {
        kind = 7
        field2 = cache
        field0 = entry
        field1 = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    constructor(context: Context?, host: SpatializerHost, disabled: Boolean?) {
        kind = 0
        // A null context skips the audio service lookup and leads to the all-null branch below.
        val manager: AudioManager? = if (context == null) null else AudioManagers.get(context)
        // A null disabled counts as enabled; only an explicit true turns the spatializer tracking
        // off.
        if (manager != null && (disabled == null || !disabled)) {
            val spatializer = manager.spatializer
            field0 = spatializer
            // flag records whether immersive audio is reported at construction; the listener in
            // field2 handles later changes.
            flag = spatializer.immersiveAudioLevel != 0
            val listener = SpatializerListener(host)
            field2 = listener
            // The listener is dispatched through a Handler on the calling thread's looper, so this
            // constructor must run on a thread that has a Looper; otherwise checkNotNull and the
            // !! fail.
            val looper = Looper.myLooper()
            Checks.checkNotNull(looper)
            val handler = Handler(looper!!)
            field1 = handler
            spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(1, handler), listener)
        } else {
            // Without an audio manager or when disabled, every field is null and flag is false.
            field0 = null
            flag = false
            field1 = null
            field2 = null
        }
    }

    /**
     * Kind 2 treats the first completion, or the first item via onNext, as its trigger and
     * schedules a TaggedRunnable on the source's worker; other kinds handle completion of a
     * repeated source.
     */
    override fun onComplete() {
        when (kind) {
            2 -> {
                // flag keeps the trigger to a single scheduling and also stops a later onError
                // from reaching downstream.
                if (!flag) {
                    flag = true
                    ((field2 as ScheduledSource).worker as TaskWorker).schedule(TaggedRunnable(3, this))
                }
            }

            else -> {
                // flag is cleared by onNext, so a source that emitted anything completes
                // downstream here; with no items the source is resubscribed, and because flag is
                // then false the next completion passes through.
                if (!flag) {
                    (field0 as EventObserverCompat).onComplete()
                    return
                }
                // completed once more: subscribe to the source again
                flag = false
                (field1 as RepeatSource).subscribe(this)
            }
        }
    }

    /**
     * Maps the input for kinds 4, 5, 6 and 10, and in the fallback branch checks a phone number
     * against the connection's settings.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            4 -> {
                val optional = obj as Optional<*>
                // Without a profile no member, chat or call streams are subscribed; a single
                // constant value is emitted instead.
                if (!optional.isPresent) {
                    return Observable.just(TupleFactory.NO_PROFILE)
                }
                val dependencies = field0 as AppDependencies
                val presenceService = dependencies.presenceService as PresenceService
                val lVar = field2 as MappedStream
                val z = flag
                // Emits again whenever members, chats or the in-call state changes, once each has
                // emitted at least once.
                return Observable.combineLatest(
                    presenceService.observeMembers(field1 as Observable<*>, lVar, z),
                    (dependencies.chatsService as ChatsService).observeChats(),
                    KeypadCallState.inCall(dependencies.groupsSource),
                    TupleCombiner.INSTANCE
                )
                    .map(SearchResultsMapper(optional))
                    .L(TupleFactory.DEFAULT)
                    .G(SchedulerProvider.main())
            }

            5 -> {
                // Finds the group whose groups name and group id both match field0 and returns its
                // members as GroupMember2.
                val list = obj as Collection<Groups>
                for (groups in list) {
                    if (groups.name == (field0 as GroupInfo).groupsName) {
                        for (group in groups.groupsList) {
                            // An id mismatch only skips that group; the outer loop keeps searching
                            // later entries with the same groups name.
                            if (group.id != (field0 as GroupInfo).groupId) continue
                            val list2 = group.members.itemsList

                            val arrayList = ArrayList<GroupMember2>()
                            for (groupMember in list2) {
                                // Disabled members are dropped unless flag (showAll) is set; the
                                // own-number check applies only when the groups name is null or
                                // empty.
                                val groupMember2 = if (flag || groupMember.isEnabled) {
                                    (field1 as EnvironmentParams).let {
                                        (field2 as PresenceService).toGroupMember(
                                            groups,
                                            it.isManager,
                                            it.primaryText,
                                            it.secondaryText,
                                            ((groups.name == null || groups.name.length == 0) && it.ownNumber == groupMember.extension),
                                            groupMember,
                                            EmptyMemberList.INSTANCE,
                                            it.settings
                                        )
                                    }
                                } else null
                                if (groupMember2 != null) arrayList.add(groupMember2)
                            }
                            // Returns on the first matching group even when its filtered member
                            // list is empty.
                            return Optional.of(arrayList)
                        }
                        continue
                    }
                }
                // Empty means no group matched the name and id, not that the group had no members.
                return Optional.empty<Any>()
            }

            6 -> {
                // An empty Optional means no contact was matched to the caller.
                val f = (obj as Optional<*>).orElse(null) as ImmutableContact?
                val vm = field0 as VoiceMail
                val item2 = field2 as Map<String, ImmutableContact>
                // Originator and recipient fall back to their raw values when the map has no
                // contact for them.
                val displayName = item2[vm.originator]?.displayName ?: vm.originator
                val displayName2 = item2[vm.recipient]?.displayName ?: vm.recipient
                val s = field1 as VoicemailService
                val callerName = vm.callerName
                val callerId = vm.callerId
                val r6: NameInfo
                // Name priority: contact display name, then caller name, then NameInfo.EMPTY;
                // either name is skipped when empty or equal to the caller id.
                if (f != null && f.displayName.isNotEmpty() && f.displayName != callerId) {
                    r6 = ContactNames.toNameInfo(f)
                } else if (callerName.isNotEmpty() && callerName != callerId) {
                    // Each "%22" becomes a double quote before trimming, so a caller name of
                    // "%22Anna%22 " becomes "Anna" in quotes.
                    r6 = callerName.replace("%22", "\"", false).trim().let { s2 ->
                        NameInfo(s2, s2, 4)
                    }
                } else {
                    r6 = NameInfo.EMPTY
                }
                // A leading '-' becomes '*', so "-123" is shown as "*123"; other caller ids pass
                // through unchanged.
                val S2 = if (vm.callerId.startsWith('-')) {
                    val substring = vm.callerId.substring(1)
                    "*$substring"
                } else vm.callerId
                val thumbnail = s.avatarLoader.resolveUri(f?.thumbnailUri ?: "")

                return VoicemailItem(
                    vm,
                    Voicemail(
                        vm.id,
                        r6.formattedName,
                        NumberParser.normalizeText(r6.firstName),
                        NumberParser.normalizeText(r6.lastName),
                        NumberParser.normalizeText(vm.callerName),
                        S2,
                        displayName,
                        displayName2,
                        Duration.ofMillis(vm.durationMillis),
                        TimeUtils.toZonedDateTime(vm.receivedAt),
                        vm.isRead,
                        vm.filename,
                        vm.transcription,
                        NumberParser.normalizeText(vm.transcription.trimStart().take(1000)),
                        flag && vm.transcription.isNotEmpty(),
                        thumbnail,
                        f?.initials ?: "",
                        f?.extensionWithoutPrefix ?: "",
                        f?.bridgeNumber ?: ""
                    )
                )
            }

            // Rebuilds the badge with its title and count unchanged and a subtitle from
            // MainScreenVm.buildSubtitle using flag and field2's time.
            10 -> {
                (obj as Number).toLong()
                val time = field2 as CallTime
                // buildSubtitle receives field1 as the view model, and the result replaces only
                // the subtitle.
                val subtitle = MainScreenVm.buildSubtitle(field1 as MainScreenVm, flag, time)
                val displayName3 = field0 as CallBadgeData
                return CallBadgeData(displayName3.title, displayName3.count, subtitle)
            }

            else -> {
                // Checks field1 as a phone number; checkDigitsOnly takes precedence over
                // checkInternational, and the default path runs only when both are off.
                val connectedState = obj as ConnectedState
                val s2 = field1 as String
                val checkInternational = connectedState.settings.checkInternational
                val checkDigitsOnly = connectedState.settings.checkDigitsOnly
                val presenter = field0 as SmsPresenter
                // Digits-only mode keeps digits and '+', rejects any '+' after the first position
                // and needs 4 to 16 digits: "+1 (555) 123-4567" becomes "+15551234567" with 11
                // digits and is valid.
                val pair = if (checkDigitsOnly) {
                    val simplifiedString = s2.filter { it.isDigit() || it == '+' }
                    if (simplifiedString.indexOf('+') > 0) {
                        Pair(false, simplifiedString)
                    } else {
                        val hasValidDigits = simplifiedString.count { it.isDigit() }
                        Pair(hasValidDigits >= 4 && hasValidDigits <= 16, simplifiedString)
                    }
                } else if (checkInternational) {
                    // International mode checks length including '+', at most 16 characters,
                    // unlike digits-only, which counts digits only.
                    val simplifiedString = s2.filter { it.isDigit() || it == '+' }
                    val containsPlus = simplifiedString.startsWith('+')
                    val containsExtraPlus = simplifiedString.indexOf('+') > 0
                    val enoughDigits = simplifiedString.count { it.isDigit() } >= 4
                    val notTooLong = simplifiedString.length <= 16
                    // With flag set a leading '+' is optional and the forbidden pattern is not
                    // checked; without it "+4930123" passes only if the pattern finds no match.
                    val isValid = if (flag) {
                        !containsExtraPlus && enoughDigits && notTooLong
                    } else {
                        val forbidden = (SmsPresenter.forbiddenPattern.value as Regex).containsMatchIn(simplifiedString)
                        containsPlus && !containsExtraPlus && !forbidden && enoughDigits && notTooLong
                    }
                    Pair(isValid, simplifiedString)
                } else {
                    // Default mode accepts only numbers starting with '+' after trimming; without
                    // it invalid characters are removed and the result is invalid.
                    val simplifiedString2 = s2.trim()
                    val containsPlus2 = simplifiedString2.startsWith('+')
                    val normalizer = presenter.normalizer
                    if (!containsPlus2) {
                        val simplifiedString3 = (normalizer.invalidChars.value as Regex).replace(simplifiedString2, "")
                        Pair(false, simplifiedString3)
                    } else {
                        val simplifiedString3 = PhoneNumberNormalizer.normalize(simplifiedString2)
                        // A normalized result that is empty or starts with '0' is invalid and
                        // falls back to the stripped input instead.
                        if (simplifiedString3.isEmpty() || simplifiedString3.startsWith('0')) {
                            Pair(false, (normalizer.invalidChars.value as Regex).replace(simplifiedString2, ""))
                        } else Pair(true, "+" + simplifiedString3)
                    }
                }
                val isValidNumber = pair.component1()
                val number = pair.component2()
                val displayName5 = field2 as String
                // A valid number goes through a chain built on the chats service connection state
                // with a ConsumerHolder for the number and display name.
                if (isValidNumber) {
                    val chatsService = presenter.chatsService as ChatsService
                    val e = chatsService.connection.observeState().C(ChatMapFunction(chatsService, 4))
                    val consumerHolder = ConsumerHolder(number, displayName5, presenter, 13)
                    return ChainedSingle(Flow(e), consumerHolder, 0)
                }
                // An invalid number yields a FixNumber with the cleaned number, the display name
                // and the international flag.
                return Single.just(FixNumber(number, displayName5, checkInternational))
            }
        }
    }

    @Throws(IOException::class)
    fun commit() {
        // Kind 7 only: ends this editor's edit on its cache, passing false to completeEdit.
        AtomicFile.completeEdit(field2 as AtomicFile, this, false)
    }

    /**
     * Kind 2 keeps the upstream disposable in field0 and other kinds in field2, so a resubscribed
     * source's disposable goes into the same slot.
     */
    override fun onSubscribe(d: Disposable) {
        when (kind) {
            2 -> SubscriptionUtils.replace(field0 as DisposableSlot, d)
            else -> SubscriptionUtils.replace(field2 as DisposableSlot, d)
        }
    }

    /**
     * Kind 9: after forwarding, cached mode-3 wrappers are marked ended only if some wrapper of
     * another mode was created, because only that path sets flag.
     */
    override fun endTracks() {
        (field0 as OutputSink).endTracks()
        if (flag) {
            val sparseArray = field2 as SparseArray<*>
            for (i in 0 until sparseArray.size()) {
                (sparseArray.valueAt(i) as WrapperHolder).ended = true
            }
        }
    }

    /**
     * Kind 7: returns the dirty file of value index 0 and creates the cache directory, all under
     * the cache's lock.
     */
    fun getFile(): File {
        val file: File
        synchronized(field2 as AtomicFile) {
            val taggedHolder2 = field0 as TaggedHolder2
            // Only the entry's current editor may write; a replaced editor gets
            // IllegalStateException.
            if (taggedHolder2.currentEditor !== this) {
                throw IllegalStateException()
            }
            // Marks index 0 as written when the entry is not readable yet, the only case where
            // field1 is an array.
            if (!taggedHolder2.readable) {
                (field1 as BooleanArray)[0] = true
            }
            file = taggedHolder2.dirtyFiles[0]
            (field2 as AtomicFile).directory.mkdirs()
        }
        return file
    }

    // 1 = became active, 2 = became inactive, 0 = unchanged
    fun takeStateChanges(): IntArray? {
        // Kind 15: flag marks pending changes; with none, null is returned and the arrays are left
        // alone.
        synchronized(this) {
            // Each index is active when its count is above zero; comparing with the last reported
            // state, counts [2, 0, 0] against [false, true, false] give [1, 2, 0].
            if (!flag) return null
            val longArray = field0 as LongArray
            val length = longArray.size
            var i = 0
            var i2 = 0
            while (i < length) {
                val z = longArray[i] > 0
                if (z != (field1 as BooleanArray)[i2]) {
                    (field2 as IntArray)[i2] = if (z) 1 else 2
                } else {
                    (field2 as IntArray)[i2] = 0
                }
                (field1 as BooleanArray)[i2] = z
                i++
                i2++
            }
            // Clearing flag and updating field1 make the next call report only changes after this
            // one.
            flag = false
            // A copy is returned so later calls can reuse the buffer without changing what the
            // caller holds.
            return (field2 as IntArray).clone()
        }
    }

    /**
     * Kind 8: flag is set while RegistryInitializer.create runs, so a nested get on this instance
     * throws rather than recursing.
     */
    override fun get(): Any? {
        if (flag) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection(StringUtils.sectionName("Glide registry"))
        flag = true
        try {
            return RegistryInitializer.create(field0 as com.bumptech.glide.b_2, field1 as List<*>, field2 as AppModuleConfig)
        } finally {
            flag = false
            Trace.endSection()
        }
    }

    /**
     * Posts at most one ResetTask per time flag is set; calls while flag is false post nothing.
     */
    fun scheduleReset() {
        if (flag) {
            (field2 as UiHandler).post(ResetTask(18, this))
            flag = false
        }
    }

    /**
     * Kind 13: runs commands one at a time in arrival order; if one is in flight the command is
     * queued, otherwise this call marks the queue busy and starts it.
     */
    fun enqueue(command: Runnable, executor: Executor) {
        synchronized(field0 as Any) {
            if (flag) {
                (field1 as ArrayDeque<RunnableHolder>).add(RunnableHolder(command, executor))
                return
            }
            flag = true
        }
        // Executed outside the lock so a direct executor cannot run the command while the lock is
        // held.
        execute(command, executor)
    }

    /**
     * Starts the oldest queued command, or marks the queue idle when none are left so the next
     * enqueue runs immediately.
     */
    fun runNext() {
        val runnablePair: RunnableHolder
        synchronized(field0 as Any) {
            if ((field1 as ArrayDeque<RunnableHolder>).isEmpty()) {
                flag = false
                return
            }
            runnablePair = (field1 as ArrayDeque<RunnableHolder>).remove()
        }
        execute(runnablePair.runnable, runnablePair.executor)
    }

    /**
     * Wraps the command in a QueuedTask that holds this queue before handing it to the executor.
     */
    fun execute(command: Runnable, executor: Executor) {
        try {
            executor.execute(QueuedTask(this, command, false, 13))
        } catch (e: RejectedExecutionException) {
            // A rejected command is dropped and the next queued one is started, so rejection does
            // not leave the queue marked busy forever.
            runNext()
        }
    }

    /**
     * Kind 2 treats any item like completion; other kinds clear flag, which stops the repeat in
     * onComplete, and forward the item.
     */
    override fun onNext(value: Any?) {
        when (kind) {
            2 -> onComplete()
            else -> {
                if (flag) {
                    flag = false
                }
                (field0 as EventObserverCompat).onNext(value)
            }
        }
    }

    override fun setCallback(listener: ConnectionState) {
        (field0 as OutputSink).setCallback(listener)
    }

    /**
     * Kind 9: wrapMode 3 returns one cached WrapperHolder per resourceId, reusing it on later
     * calls; any other mode delegates each time and sets flag for endTracks.
     */
    override fun createWrapper(resourceId: Int, wrapMode: Int): TrackSink {
        val q2 = field0 as OutputSink
        if (wrapMode != 3) {
            flag = true
            return q2.createWrapper(resourceId, wrapMode)
        }
        val wrapperMap = field2 as SparseArray<WrapperHolder>
        val wrapperHolder = wrapperMap.get(resourceId)
        if (wrapperHolder != null) return wrapperHolder
        val wrapper = WrapperHolder(q2.createWrapper(resourceId, wrapMode), field1 as WrapperConfig)
        wrapperMap.put(resourceId, wrapper)
        return wrapper
    }

    /**
     * Kind 2 forwards only the first terminal event; an error after that, or after the completion
     * trigger, goes to ErrorReporter instead.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            2 -> {
                if (flag) {
                    ErrorReporter.report(e)
                } else {
                    flag = true
                    (field1 as EventObserverCompat).onError(e)
                }
            }

            else -> (field0 as EventObserverCompat).onError(e)
        }
    }

    companion object {
        @JvmStatic
        fun setOrientationMatrix(outMatrix: FloatArray, rotationMatrix: FloatArray) {
            // Builds a rotation about the y axis from entries 8 and 10 of a column-major 4x4
            // rotation matrix, dropping all other rotation.
            Matrix.setIdentityM(outMatrix, 0)
            val v1 = rotationMatrix[10]
            val v2 = rotationMatrix[8]
            // Dividing by this length makes the sine and cosine form a unit vector: entries 8 = 3
            // and 10 = 4 give len 5, cos 0.8 and sin 0.6; if both are 0 the division gives NaN.
            val len = sqrt((v2 * v2 + v1 * v1).toDouble()).toFloat()

            val cosA = rotationMatrix[10] / len
            outMatrix[0] = cosA

            val sinA = rotationMatrix[8]
            outMatrix[2] = sinA / len

            // Entry 2 holds +sin and entry 8 holds -sin, with cos at 0 and 10, forming the
            // standard y-axis rotation in column-major order.
            outMatrix[8] = -sinA / len
            outMatrix[10] = cosA
        }
    }
}
