/*
 * Adapts one object to many callback roles: the constructor's kind number picks the branch that
 * each overridden method runs, and payload holds the object that branch reads or drives. The
 * one-argument apply is a per-kind mapper for ringtone resolution, presence list updates, QR scan
 * gating, re-provisioning, group view state, audio download progress, player view binding, profile
 * sync and recording status. The two-argument apply resolves which group is selected in a list.
 * finish, subscribe, emit and onError forward stream signals, onComplete bridges a task result
 * into a coroutine continuation, and the ContentInfo accessors read a wrapped ContentInfo. payload
 * must be set before any method runs, and the kind must match the payload's type, or the cast in
 * that branch fails.
 */
package app.rx2

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import android.content.ClipData
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.accessibility.NodeProviderBridge
import app.actions.ActionHolder
import app.actions.ErrorFilter
import app.blf.BlfAdapter
import app.callbacks.Callback
import app.callbacks.Listener
import app.compat.MutableStateImpl
import app.compat.State
import app.compat.StateHolder
import app.desktop.BlfItemsResult as BlfState
import app.desktop.AppLog as LogConfig
import app.desktop.LogLevel
import app.desktop.TeamMembersResult as PresenceList
import app.desktop.TeamMembersSource as PresenceState
import app.desktop.Profile
import kotlinx.coroutines.CancellableContinuation
import app.filters.Condition
import app.groups.GroupConfig
import app.groups.GroupStateMapper
import app.groups.GroupViewModel
import app.groups.GroupViewState
import app.presence.DiffResultConsumer
import app.listing.DiffCalculator
import app.listing.GroupsModel
import app.listing.ListingEntry
import app.presence.PresenceAdapter
import app.presence.GroupFilterData as Selection
import app.mapping.OptionalMapper
import app.media.AccountSyncStateMapper
import app.account.SyncAccountManager
import app.chats.data.GroupInfo as Group
import app.chats.data.FilterType as GroupType
import app.model.Option
import app.network.AlertDialogRequest
import com.telvafen.syronor.util.NetworkStateNotifier.NetworkType
import app.pairs.PairCombiner
import app.player.AcquiredPlayer
import app.player.BinderAction
import app.player.EventFilter
import app.player.PlayerBinder
import app.player.PlayerCommand
import app.player.PlayerController
import app.player.PlayerMappers
import app.player.PlayerPoller
import app.audio.DialogAction as PlayerState
import app.audio.PredicateAdapter
import app.player.ProfileSync
import app.player.SeekbarAction
import app.player.clicks
import app.player.handleError
import app.player.seekChanges
import app.player.touches
import com.telvafen.syronor.ProvisionRunner as ReprovisionStarter
import app.relay.ForwardingState
import app.ringtone.RingtoneServiceImpl as RingtoneResolver
import app.recording.Progress as StatusEvent
import app.profiles.ProfileStatusPresenter as StatusPresenter
import app.recording.RecordingDownloadPresenter
import app.status.StatusView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.logging.MainThreadCheck as ThreadCheck
import app.ui.ProfileMapper
import app.ui.ViewAction
import app.ui.ViewBinder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.audio.AudioPlayerView
import com.telvafen.audio.AudioPlayerViewSeekbar
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.presence.PresenceFragment
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import com.telvafen.syronor.util.images.DrawableEntityLite
import com.telvafen.util.LocalizedException
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import reactive.SingleValue
import reactive.StreamObserver
import reactive.android.MainThread
import io.reactivex.rxjava3.disposables.Disposable
import reactive.functions.BiMapper
import reactive.functions.Mapper
import reactive.handles.Handles
import reactive.internal.Defaults
import app.reactive.observable.MappedObservable
import reactive.observable.CombinedObservable
import reactive.observable.DoOnEachObservable
import operators.EmptyObservable
import reactive.observable.IgnoringCompletable
import reactive.observers.DisposableRef
import reactive.observers.ValueSlot
import reactive.sink.ErrorSink
import reactive.sources.CompletedSource
import reactive.zip.ZippedSource
import reactive.Streams
import java.io.File
import java.util.Locale
import java.util.Objects
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared implementation whose behaviour is selected by [kind]; [payload] holds the kind-specific target.
 */
open class ContentInfoCompatHolder(val kind: Int) :
    ContentInfoProvider, StreamObserver, Mapper, BiMapper, OnCompleteListener<Any?>, StateHolder {

    /**
     * Starts as null and is only set through the secondary constructors or direct assignment. Each
     * branch casts it to the one type it expects, so a null or mismatched payload fails at the
     * first cast.
     */
    var payload: Any? = null

    /**
     * Pairs an explicit kind with its target in one step. An example is the kind 25 holder that
     * the player binding builds with an AcquiredPlayer.
     */
    constructor(kind: Int, payload: Any?) : this(kind) {
        this.payload = payload
    }

    /**
     * Uses kind 1 and a NodeProviderBridge built around this instance. The accessibility hooks
     * below are open and return null or false here, so a subclass supplies the real node data.
     */
    constructor() : this(1) {
        payload = NodeProviderBridge(this)
    }

    /**
     * Uses kind 0 with a platform ContentInfo payload, which clip, flags, source, unwrap and
     * toString read.
     */
    constructor(info: ContentInfo) : this(0) {
        payload = info
    }

    /**
     * Dispatches on kind. Any kind not listed below, such as 1, 3, 9 or 12, falls to the final
     * branch, which expects a DrawableEntityLite value and a StatusPresenter payload.
     */
    override fun apply(value: Any): Any {
        return when (kind) {
            // Wraps the single incoming value in a one-element array and passes it to the
            // CombinedObservable's combiner. A null result is rejected with an explicit message
            // instead of being passed on.
            5 -> {
                val result = ((payload as CombinedObservable).combiner as Mapper).apply(arrayOf(value))
                Objects.requireNonNull(result, "The combiner returned a null value")
                result
            }
            // Resolves the ringtone URI. An absent preference gives the resolver's default. A
            // present string is parsed, and the default is used only when the resolver rejects it.
            // For example, a stored string that isValid rejects ends as defaultRingtone().
            6 -> {
                val optRingtonePref = value as Optional<*>
                val present = optRingtonePref.isPresent
                val resolver = payload as RingtoneResolver
                var uri: Uri
                if (!present) {
                    uri = resolver.defaultRingtone()
                } else {
                    uri = Uri.parse(optRingtonePref.get() as String)
                    if (!resolver.isValid(uri, false)) {
                        uri = resolver.defaultRingtone()
                    }
                }
                uri
            }
            // Works like kind 5 but calls the ZippedSource's zipper, again rejecting a null
            // result.
            7 -> {
                val result = ((payload as ZippedSource).zipper as Mapper).apply(arrayOf(value))
                Objects.requireNonNull(result, "The zipper returned a null value")
                result
            }
            // Applies one presence update to the fragment. It logs the item count, sets the search
            // view mode, and returns a Completable that finishes once the list or BLF adapter
            // holds the new items.
            8 -> {
                val data = value as PresenceState
                val fragment = payload as PresenceFragment
                val logger: Logger = fragment.log
                val level = LogLevel.Debug
                // Builds and writes the message only when the logger's level is at or below Debug.
                if (logger.level.compareTo(level) <= 0) {
                    logger.sink.write(level, fragment.logTag, "set ${data.items().size} items")
                }
                // Throws if the fragment's binding is null, so this mapping must only run while
                // the view exists.
                val binding = fragment.binding!!
                val mode = data.viewMode()
                (binding.searchLayout as SearchLayoutView).setViewMode(mode)
                val result: Completable
                if (data is PresenceList) {
                    val adapter = fragment.adapter
                    val items = data.items
                    val asserts: Asserts = adapter.asserts
                    // A call off the main thread is reported through asserts, but execution still
                    // continues.
                    if (!ThreadCheck.isMainThread()) {
                        asserts.report(
                            AssertionError("not the `main` thread"), PresenceAdapter.tag,
                            "Adapter must be called from the main thread"
                        )
                    }
                    val grouped = data.grouped
                    // When the grouping flag changed, the whole list is replaced and refreshed at
                    // once, so the result is already complete. When the flag is unchanged, a diff
                    // is computed instead.
                    if (adapter.grouped != grouped) {
                        adapter.grouped = grouped
                        adapter.items = items as List<app.presence.TeamMember>
                        adapter.refreshAll()
                        result = CompletedSource.INSTANCE
                    } else {
                        // Snapshots the adapter's current items, computes the diff against the new
                        // items on the io scheduler, and returns to the main thread to apply it.
                        val diff = SingleValue.of(adapter.items)
                            .observeOn(SchedulerProvider.io())
                            .map(DiffCalculator(0, items))
                            .observeOn(MainThread.scheduler())
                        val applier = DiffResultConsumer(adapter, items as List<app.selection.Identifiable>)
                        val withAction = diff.doOnSuccess(applier as Consumer<Any>)
                        // Completes only after DiffResultConsumer has applied the diff to the
                        // adapter.
                        result = withAction.ignoreElement()
                    }
                } else {
                    // Only PresenceList and BlfState are handled; any other result type throws.
                    if (data !is BlfState) {
                        throw NoWhenBranchMatchedException()
                    }
                    val blfAdapter: BlfAdapter = fragment.blfAdapter
                    result = blfAdapter.submit(data.items, data.grouped)
                }
                result
            }
            // Pairs the entry with the value cut to an int, so 3.9 becomes index 3.
            10 -> {
                val index = (value as Number).toInt()
                Pair(payload as ListingEntry, index)
            }
            // Gates the QR scan on connectivity. With a network it starts the activity's scan, and
            // without one it logs a warning and shows an alert dialog.
            11 -> {
                val fragment = payload as ProfilesDialogFragment
                val notifier = fragment.networkStateNotifier
                // Forces an update when the notifier has not been initialised yet, so the state
                // read below is not left unset.
                if (!notifier.initialized) {
                    notifier.update(false)
                }
                val result: Completable
                // Any network type other than NONE allows the scan. The scan's emitted value is
                // dropped, and only its completion or error is kept.
                if (notifier.state != NetworkType.NONE) {
                    val activity = fragment.activity
                    val scan = (activity as DesktopFragmented).startQrScan()
                    result = scan.ignoreElement()
                } else {
                    val logger: Logger = fragment.log
                    val level = LogLevel.Warning
                    if (logger.level.compareTo(level) <= 0) {
                        logger.sink.write(level, fragment.logTag, "Cannot QR scan: no network")
                    }
                    // requireContext throws if the fragment is detached. Both strings must resolve
                    // before the dialog request is built.
                    val text = fragment.requireContext().getString(2132018336)
                    val label = fragment.requireContext().getString(2132018410)
                    val callback = Callback(fragment)
                    val request = AlertDialogRequest(callback, true, label, text, false)
                    result = Completable.create(request)
                }
                result
            }
            // Logs the re-provisioning start, then runs the provisioning action for this profile.
            // Errors accepted by ErrorFilter(1) become normal completion.
            15 -> {
                val profile = value as Profile
                val tag = ReprovisionStarter.TAG
                val level = LogLevel.Debug
                // Checks two levels in turn: the global minimum first, then the logger's own
                // level. When no logger is configured, it falls back to android.util.Log at DEBUG.
                if (LogConfig.minLevel.compareTo(level) <= 0) {
                    val logger: Logger? = LogConfig.logger
                    if (logger != null) {
                        if (logger.level.compareTo(level) <= 0) {
                            logger.sink.write(level, tag, "start-up re-provisioning for '${profile.name()}'")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "start-up re-provisioning for '${profile.name()}'")
                    }
                }
                val provisioning = (payload as ReprovisionStarter).provisioning
                val action = ActionHolder(profile, 29, provisioning)
                CompletableFrom(1, action).onErrorComplete(ErrorFilter(1))
            }
            // Ignores the input value and maps the account manager's load result through the
            // shared sync-state mapper.
            18 -> (payload as SyncAccountManager).load().mapWith(AccountSyncStateMapper.instance)
            // Expects a Triple of a flag, an optional GroupConfig and a text string. A missing
            // config emits only GroupViewState.EMPTY.
            19 -> {
                val triple = value as Triple<*, *, *>
                val flag = triple.first as Boolean
                val optional = triple.second as Optional<*>
                val text = triple.third as String
                val config = (if (optional.isPresent) optional.get() else null) as GroupConfig?
                val observable: Observable<*>
                if (config == null) {
                    observable = Observable.just(GroupViewState.EMPTY)
                } else {
                    // Builds one option per member, using the member name as both the first and
                    // second field and an empty third field.
                    val options = config.members.map { member -> Option(member.name, member.name, "") }
                    val viewModel = payload as GroupViewModel
                    val registry = viewModel.store.getState().registry
                    val updates = registry.updates
                    // Prepending Unit forces a first calculation even if the registry never
                    // updates. Debounce then waits for 500 ms of quiet: Unit at 0 ms and an update
                    // at 200 ms give one emission at 700 ms.
                    val started = Observable.concat(Observable.just(Unit), updates)
                    val throttled = started.debounce(500L, TimeUnit.MILLISECONDS, SchedulerProvider.computation())
                    val callback = Callback(viewModel, 17, options)
                    // Drops repeated equal results before the state is mapped on the main thread,
                    // so the view is not rebuilt for unchanged data.
                    observable = MappedObservable(throttled, callback, 3)
                        .distinctUntilChanged(Defaults.identity)
                        .observeOn(MainThread.scheduler())
                        .map(GroupStateMapper(config, viewModel, text, flag))
                }
                observable
            }
            // Keeps the optional's value only when the player-controller condition accepts it,
            // then maps it with OptionalMapper(3). An empty optional stays empty.
            22 -> {
                val optional = value as Optional<Any>
                val condition = Condition(9, payload as PlayerController)
                optional.filter(PredicateAdapter(condition, 0)).map(OptionalMapper(3))
            }
            // Shows download progress for a (file, percent) pair. A negative percent selects the
            // no-estimation state. Any other percent sets the progress indicator, and exactly 100
            // also switches to Play and starts playback from the file URI.
            23 -> {
                val pair = value as Pair<*, *>
                val file = pair.first as File
                val percent = (pair.second as Number).toInt()
                val dialog = payload as AudioPlayerDialog
                val tag = dialog.logTag
                // For example, -1 shows DownloadNoEstimation and completes at once, while 40 sets
                // the indicator to 40 and completes at once.
                if (percent < 0) {
                    val level = LogLevel.Verbose
                    if (LogConfig.minLevel.compareTo(level) <= 0) {
                        val logger: Logger? = LogConfig.logger
                        if (logger != null) {
                            if (logger.level.compareTo(level) <= 0) {
                                logger.sink.write(level, tag, "downloading [$file], no estimation")
                            }
                        } else {
                            Log.println(Log.VERBOSE, tag, "downloading [$file], no estimation")
                        }
                    }
                    dialog.showState(PlayerState.DownloadNoEstimation)
                } else {
                    val level = LogLevel.Verbose
                    if (LogConfig.minLevel.compareTo(level) <= 0) {
                        val logger: Logger? = LogConfig.logger
                        if (logger != null) {
                            if (logger.level.compareTo(level) <= 0) {
                                logger.sink.write(level, tag, "downloading [$file] $percent%")
                            }
                        } else {
                            Log.println(Log.VERBOSE, tag, "downloading [$file] $percent%")
                        }
                    }
                    dialog.showState(PlayerState.DownloadWithEstimation)
                    val binding = dialog.binding!!
                    (binding.progressIndicator as CircularProgressIndicator).setProgress(percent)
                }
                // Stays completed unless the download reached 100, so only the final progress
                // event triggers playback.
                var result: Completable = CompletedSource.INSTANCE
                if (percent == 100) {
                    dialog.showState(PlayerState.Play)
                    val uri = Uri.fromFile(file)
                    if (uri != null) {
                        val action = ActionHolder(uri, dialog)
                        result = CompletableFrom(1, action)
                    }
                }
                result
            }
            // Binds the player view to an optional AcquiredPlayer. When a player is present,
            // play/pause, seekbar and position handling run side by side. When none is present,
            // the view is reset and button clicks go to BinderAction 7.
            24 -> {
                val acquiredPlayer = value as Optional<*>
                val present = acquiredPlayer.isPresent
                val noOpAction = Defaults.noOpAction
                val noOpConsumer = Defaults.noOpConsumer
                val binder = payload as PlayerBinder
                val result: Completable
                if (present) {
                    val player = acquiredPlayer.get() as AcquiredPlayer
                    val clicks = binder.view.playPauseButton.clicks()
                    val engine = player.engine
                    val events = player.events
                    // Each DoOnEachObservable pairs its side effect with its own BinderAction
                    // error handler, numbered 1 to 6 and 0. An error in one stream therefore goes
                    // to that stream's handler.
                    val combined = Streams.then(clicks, events.switchMap(EventFilter(engine, 2)))
                    val playPause = DoOnEachObservable(combined, PlayerCommand(player, 0), noOpConsumer, noOpAction)
                        .handleError(BinderAction(binder, 1))
                    val stateEvents = events.switchMap(EventFilter(engine, 2))
                    val merged = Observable.merge(
                        playPause,
                        DoOnEachObservable(stateEvents, BinderAction(binder, 2), noOpConsumer, noOpAction)
                            .handleError(BinderAction(binder, 3))
                    )
                    val playPauseJob = IgnoringCompletable(merged)
                    val view = binder.view
                    val seekbar: AudioPlayerViewSeekbar? = view.seekbar
                    // Starts as already completed. When the view has no seekbar, seekbarJob takes
                    // this value before the position branch might replace it, so the seekbar slot
                    // stays a finished no-op.
                    var positionJob: Completable = CompletedSource.INSTANCE
                    val seekbarJob: Completable
                    if (seekbar != null) {
                        // combineLatest emits only after both the seek changes and the filtered
                        // player events have each produced a value.
                        val seekChanges = Observable.combineLatest(
                            seekbar.seekChanges(), events.switchMap(EventFilter(engine, 3)), PlayerMappers.combineSeek
                        )
                        val touches = seekbar.touches()
                        val touchHandling = DoOnEachObservable(touches, PlayerCommand(player, 1), noOpConsumer, noOpAction)
                            .handleError(BinderAction(binder, 4))
                        // Each combined value restarts the inner stream through a kind 25 holder.
                        // switchMap drops the previous inner stream, so only the latest seek state
                        // drives seekbar updates.
                        @Suppress("UNCHECKED_CAST") val seekUpdates = seekChanges.switchMap(ContentInfoCompatHolder(25, player) as Function<Any, ObservableSource<Any>>)
                        val seekHandling = DoOnEachObservable(seekUpdates, SeekbarAction(seekbar, 0), noOpConsumer, noOpAction)
                            .handleError(BinderAction(binder, 5))
                        val limits = events.switchMap(EventFilter(engine, 1))
                        val limitHandling = DoOnEachObservable(limits, SeekbarAction(seekbar, 1), noOpConsumer, noOpAction)
                            .handleError(BinderAction(binder, 6))
                        val seekEvents = Observable.merge(touchHandling, seekHandling, limitHandling)
                        seekbarJob = IgnoringCompletable(seekEvents)
                    } else {
                        seekbarJob = positionJob
                    }
                    val positionDuration: AudioPlayerView.PositionDuration? = view.positionDuration
                    if (positionDuration != null) {
                        // Pairs the latest position stream value with the latest filtered event.
                        // Nothing is shown until both have emitted.
                        val positions = Observable.combineLatest(
                            events.switchMap(Listener(engine, 20, player)), events.switchMap(EventFilter(engine, 2)),
                            PairCombiner.INSTANCE
                        )
                        val viewBinder = ViewBinder(9, positionDuration)
                        val positionHandling = DoOnEachObservable(positions, viewBinder, noOpConsumer, noOpAction)
                            .handleError(BinderAction(binder, 0))
                        positionJob = IgnoringCompletable(positionHandling)
                    }
                    // Completes only when all three jobs complete; an error from any of them ends
                    // the merged result.
                    result = Completable.mergeArray(playPauseJob, seekbarJob, positionJob)
                } else {
                    val viewAction = ViewAction(3, binder)
                    val reset = Completable.fromAction(viewAction)
                    val clicks = binder.view.playPauseButton.clicks()
                    val clickHandling = DoOnEachObservable(clicks, BinderAction(binder, 7), noOpConsumer, noOpAction)
                        .handleError(BinderAction(binder, 8))
                    val clickJob = IgnoringCompletable(clickHandling)
                    // The reset action runs first, and click handling is subscribed only after the
                    // reset completes.
                    result = reset.andThen(clickJob)
                }
                result
            }
            // Produces no items when the value is true. Otherwise it switches the player's events
            // to the position listener.
            25 -> {
                val next: Observable<*>
                if (value as Boolean) {
                    next = EmptyObservable.INSTANCE
                } else {
                    val player = payload as AcquiredPlayer
                    val listener = Listener(player.engine, 20, player)
                    next = player.events.switchMap(listener)
                }
                next
            }
            // Converts the tick value to a long, discards it, and returns the poller's current
            // player position, so every tick becomes a position read.
            26 -> {
                (value as Number).toLong()
                (payload as PlayerPoller).player.currentPosition()
            }
            // Loads data by the profile's key and chains it into a completable built by
            // ProfileMapper. Any error in the chain is swallowed as normal completion.
            27 -> {
                val profile = value as Profile
                val key = profile.key
                val sync = payload as ProfileSync
                val chained = sync.load(key).flatMapCompletable(ProfileMapper(sync, 3, profile))
                chained.onErrorComplete()
            }
            // Turns a status event into a percent by status ordinal: 0 returns the event's
            // progress, 1 returns 100, and 2 throws. For example, ordinal 0 with progress 35
            // yields 35.
            28 -> {
                val event = value as StatusEvent
                var percent = 100
                when (event.status.ordinal) {
                    0 -> percent = event.progress
                    1 -> {}
                    2 -> {
                        val resolver = payload as RecordingDownloadPresenter
                        val args = arrayOfNulls<Any>(0)
                        val context = resolver.context
                        val string = context.getString(2132017657, *args)
                        // Copies the configuration so the context's own configuration is not
                        // changed, then loads the same string in US English. The exception then
                        // carries both the localized and the English text.
                        val configuration = Configuration(context.resources.configuration)
                        configuration.setLocale(Locale.US)
                        val resources = context.createConfigurationContext(configuration).resources
                        val englishString = resources.getString(2132017657, *args)
                        throw LocalizedException(string, englishString, null)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                percent
            }
            else -> {
                // Builds a StatusView from the presenter payload and the status icon value.
                val statusIcon = value as DrawableEntityLite
                StatusView(payload as StatusPresenter, statusIcon)
            }
        }
    }

    /**
     * Resolves the selected group against the list and returns the list, the chosen group and its
     * index, appending the selection when that is needed.
     */
    override fun apply(first: Any, second: Any): Any {
        val groups = first as List<Group>
        val selectedOpt = second as Optional<*>
        val selected = (if (selectedOpt.isPresent) selectedOpt.get() else null) as Group?
        var index = groups.indexOfFirst { group ->
            group.key.isNotEmpty() && group.key == selected?.key
        }
        // A system group that is not the default and is missing from the list falls back to the
        // list's default system group, if one exists.
        if (index < 0 && selected != null && selected.isSystem() && !selected.isDefault()) {
            index = groups.indexOfFirst { group -> group.isSystem() && group.isDefault() }
        }
        if (index >= 0) {
            return Selection(groups, groups[index], index)
        }
        // A non-BLF selection absent from the list is appended at the end. For example, with
        // groups [A, B] and selection C, the result is [A, B, C] with C at index 2.
        if (selected != null) {
            val blf = GroupType.Blf
            if (selected.type != blf) {
                return Selection(groups + selected, selected, groups.size)
            }
        }
        // Reached for a null selection or an unmatched BLF selection. Index 0 is reported, and the
        // group comes from the GroupsModel payload rather than from the list.
        return Selection(groups, (payload as GroupsModel).defaultGroup, 0)
    }

    private fun noOp() {}

    /**
     * Open hook that returns no node by default; subclasses supply the real node.
     */
    open fun focusedNodeInfo(id: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    open fun performAction(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Only kind 3 forwards completion downstream; any other kind ignores it.
     */
    override fun finish() {
        when (kind) {
            3 -> ((payload as ForwardingState).downstream as StreamObserver).finish()
            else -> return
        }
    }

    override fun clip(): ClipData {
        return (payload as ContentInfo).clip
    }

    /**
     * Kind 3 attaches the handle to the forwarding state's upstream reference. Any other kind
     * hands it to Handles.setOnce with the ValueSlot's secondary reference.
     */
    override fun subscribe(handle: Disposable) {
        when (kind) {
            3 -> {
                val ref = (payload as ForwardingState).upstreamRef as DisposableRef
                Handles.attach(ref, handle)
            }
            else -> Handles.setOnce((payload as ValueSlot).secondary as AtomicReference<*>, handle)
        }
    }

    /**
     * Kind 3 forwards the value downstream, and any other kind stores it in the ValueSlot through
     * lazySet.
     */
    override fun emit(value: Any?) {
        when (kind) {
            3 -> ((payload as ForwardingState).downstream as StreamObserver).emit(value)
            else -> (payload as ValueSlot).lazySet(value)
        }
    }

    /**
     * Checks the exception first, then cancellation, then success. Each path returns after it
     * resumes or cancels, so the continuation is completed once. A cancelled task with no
     * exception cancels the continuation without a cause.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                (payload as CancellableContinuation<Any?>).cancel(null)
                return
            }
            (payload as CancellableContinuation<Any?>).resumeWith(Result.success(task.result))
            return
        }
        (payload as CancellableContinuation<Any?>).resumeWith(Result.failure(exception))
    }

    /**
     * Other kinds dispose the slot's primary reference before passing the error to the slot's
     * downstream sink.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            3 -> ((payload as ForwardingState).downstream as StreamObserver).onError(e)
            else -> {
                val slot = payload as ValueSlot
                Handles.dispose(slot.primary as AtomicReference<*>)
                (slot.downstream as ErrorSink).onError(e)
            }
        }
    }

    /**
     * Valid only for kind 0 holders whose payload is a ContentInfo.
     */
    override fun flags(): Int {
        return (payload as ContentInfo).flags
    }

    /**
     * Only kind 0 wraps the ContentInfo's own text; other kinds use the default object
     * description.
     */
    override fun toString(): String {
        return when (kind) {
            0 -> "ContentInfoCompat{" + (payload as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Returns the payload cast to MutableStateImpl, so this is valid only when the payload is that
     * type.
     */
    override fun state(): State {
        return payload as MutableStateImpl
    }

    override fun unwrap(): ContentInfo {
        return payload as ContentInfo
    }

    override fun source(): Int {
        return (payload as ContentInfo).source
    }

    /**
     * Open hook that returns null by default, like focusedNodeInfo.
     */
    open fun nodeInfo(id: Int): AccessibilityNodeInfoCompat? {
        return null
    }
}
