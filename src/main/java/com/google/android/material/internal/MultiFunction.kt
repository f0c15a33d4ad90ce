/*
 * Routes several reactive-stream and supplier callbacks through one class, with the integer `type`
 * set at construction choosing which branch runs and `target` holding the object that branch casts
 * and works on. The one-argument `apply` switches on `type` and returns a mapped value, an
 * Optional, or a Completable, Single, Maybe or Observable for the caller to subscribe to. `get`
 * switches the same way to assemble objects from a holder's fields. The two-argument `apply`
 * ignores `type` and always clears a selection. The URL and component helpers cast `target`
 * directly, so a caller must pair each `type` and entry point with a `target` of the class that
 * branch expects, or a ClassCastException follows.
 */
package com.google.android.material.internal

import app.reactive.observable.ObservableFrom
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.tasks.CallbackDispatcher
import app.tasks.DispatchRunnable
import D6.ProvisioningLoader
import app.push.NonEmptyTokenFilter
import app.call.ValueConverter
import app.dialog.AccountStore
import app.core.AppEnvironment
import app.callflow.ConferenceInfo as ConferenceInfo2
import app.callflow.ServiceTaskCallable
import X5.AccountState
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SilentActivity
import com.telvafen.syronor.SipService
import com.telvafen.syronor.blf.BlfFragment
import app.dispatch2.FailedStepLogger
import com.telvafen.syronor.dialer.KeypadViewState
import com.telvafen.syronor.dialer.StartConferenceFragment
import com.telvafen.syronor.dialer.addParticipantsPresenter
import com.telvafen.syronor.dialer.SuccessResult
import com.telvafen.syronor.dialer.SystemResult
import com.telvafen.widget.SearchLayoutView
import app.call2.CallConnection
import app.call2.CallStateBuilder
import app.call2.ConferenceInfo
import app.call2.EmergencyInfo
import app.call2.EnableRegistrationTask
import app.call2.CallAttributeDefaults as NoConferenceState
import app.call2.StateHolder
import app.call2.DndNotifier
import app.call2.TelephonyRegistrar
import app.desktop.AppLog
import app.desktop.BaseApplication
import app.desktop.BlfItemsResult
import app.desktop.AppComponent
import app.desktop.VideoFragmentArgs
import app.desktop.LogLevel
import app.assistant.ProvisionFunctions
import com.telvafen.syronor.ProvisionRunner
import app.desktop.Provisioning
import app.desktop.ShortcutsManager
import app.desktop.SilentActivityFinisher
import app.dispatch4.DispatchCallable
import app.dispatch4.SecureUrl as EndpointUrl
import app.dispatch4.Feature2 as FeatureFlag
import app.assistant.PresenterCallbacks
import app.assistant.ProvisioningModel
import app.database.invalidation.BlfCombiner
import app.blf.BlfFunction
import app.blf.BlfMappers
import app.blf.BlfPresenterImpl
import app.blf.BlfService
import app.callhistory.CallHistoryFunctions
import app.callhistory.CallHistoryService
import app.selection.SelectionTrackerCleaner as SelectionController
import androidx.recyclerview.selection.SelectionTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import java.util.ArrayList
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.HttpUrl
import app.conference.schedule.Conference
import u3.SilentModeShortcutPublisher
import app.shared.ErrorFormatter as ErrorMessages

// Shared body of several Rx and supplier callbacks; [type] selects which one runs.
class MultiFunction : BiFunction<Any, Any, Any>, Provider<Any?>, Function<Any, Any> {
    /**
     * Fixed at construction and read only by the `when` blocks in `apply(t)` and `get()`; any
     * value without its own case runs the `else` branch there.
     */
    val type: Int
    /**
     * Context object for the chosen branch; it may be null, but every branch casts it or
     * dereferences it, so a null target fails at the first use.
     */
    val target: Any?

    constructor(mix: Int, target: Any?) {
        type = mix
        this.target = target
    }

    /**
     * Stores the group's overlay as the target and selects type 0, which has no case of its own in
     * either `when` block.
     */
    constructor(viewGroup: ViewGroup) {
        type = 0
        target = viewGroup.overlay
    }

    /**
     * The first argument is ignored and the second must be an Optional that may hold a
     * SelectionTracker; a null second argument throws at the `!!` below, while an empty Optional
     * only logs. The result is always Unit.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val optional = t2 as Optional<*>?
        val controller = target as SelectionController
        val logger = controller.logger
        // The sink is called only when the logger's minimum level admits Debug, so at higher
        // thresholds nothing is logged.
        if (logger.minLevel <= LogLevel.Debug) {
            logger.sink.log(LogLevel.Debug, SelectionController.TAG, "clear selection")
        }
        // An empty Optional yields null, and the safe call on the next line then skips the
        // clearing.
        val tracker = (if (optional!!.isPresent) optional.get() else null) as SelectionTracker<*>?
        tracker?.clearSelection()
        return Unit
    }

    /**
     * Type 26 builds its result from the holder's W and X fields; every other type reads seven
     * fields from a different holder.
     */
    override fun get(): Any? {
        when (type) {
            26 -> {
                val holder = target as A1.i0_2
                val first = holder.W as B3.h
                val second = holder.X as W2.r_2
                return h3.h(first, second)
            }
            else -> {
                h3.o_2.r0
                val holder = target as O2.v_2
                val primaryStore = holder.i_2 as k3.d_2
                val firstHandler = holder.Y as h3.k_2
                val secondHandler = holder.Z as h3.k_2
                val secondStore = holder.V as k3.d_2
                val thirdStore = holder.W as k3.d_2
                val fourthStore = holder.X as k3.d_2
                val runtime = holder.a0 as W2.r_2
                // The constructor order differs from the read order: the four stores come first
                // (i_2, then V, W, X), then the two handlers Y and Z, and then a0.
                return h3.o_2(primaryStore, secondStore, thirdStore, fourthStore, firstHandler, secondHandler, runtime)
            }
        }
    }

    /**
     * Each call builds a fresh HttpUrl from the builder's current state, so later edits to the
     * builder do not change a URL that was already built.
     */
    fun build(): EndpointUrl {
        return EndpointUrl((target as HttpUrl.Builder).build())
    }

    /**
     * OkHttp takes this path as already percent-encoded and throws IllegalArgumentException unless
     * it starts with "/".
     */
    fun setEncodedPath(encodedPath: String) {
        val builder = target as HttpUrl.Builder
        builder.encodedPath(encodedPath)
    }

    /**
     * Type 7: builds the application component for the application held as target, with the
     * module instances its constructor takes.
     */
    fun createAppComponent(): AppComponent {
        // Only the environment depends on the target; each call also creates a new cache,
        // CallHistoryFunctions and AccountStore, while the converter and filter are shared
        // constants.
        val environment = AppEnvironment(target as BaseApplication)

        val cache = com.google.android.gms.common.e_2()

        val p2 = CallHistoryFunctions(12)

        val valueConverter = ValueConverter.IDENTITY_A
        val carInfoWrapper = NonEmptyTokenFilter

        val accountStore = AccountStore(8)

        return AppComponent(
            environment,
            cache,
            p2,
            valueConverter,
            carInfoWrapper,
            accountStore,
        )
    }

    // Replaces every existing value of the query parameter with the given one.
    fun addQueryParam(name: String, value: String) {
        val builder = target as HttpUrl.Builder
        builder.setQueryParameter(name, value)
    }

    /**
     * Each case casts `t` and `target` to the types it needs; a type without its own case, such as
     * 0 from the ViewGroup constructor, reaches `else` and expects a GenericMessage.
     */
    override fun apply(t: Any): Any {
        when (type) {
            // A present EmergencyInfo yields a SystemResult carrying its number; otherwise the
            // result carries the keypad's current input and name.
            1 -> {
                val emergencyInfo = t as Optional<EmergencyInfo>
                return if (emergencyInfo.isPresent) {
                    SystemResult(emergencyInfo.get().number)
                } else {
                    val state = target as KeypadViewState
                    SuccessResult(state.input, state.name)
                }
            }
            // The Pair's text must not be null; its lookup result is handed to a
            // CallbackDispatcher along with the numbers, then dropped by `ignoreElement`, and the
            // Completable is wrapped by the fragment's `withLifecycle`.
            2 -> {
                val (text, numbers) = t as Pair<String?, List<*>>
                val startConferenceFragment = target as StartConferenceFragment
                val addParticipantsPresenter = startConferenceFragment.addParticipantsPresenter
                val some = addParticipantsPresenter.lookup(3, text!!)
                val lookupDispatcherFactory = CallbackDispatcher(startConferenceFragment, 22, numbers)
                val zip = some.doOnSuccess(lookupDispatcherFactory)
                return startConferenceFragment.withLifecycle(zip.ignoreElement())
            }
            // The result is always a present Optional. For example, conferenceId 42 with no
            // conference whose `id.id` is 42 gives DEFAULT, and a match gives ConferenceInfo(true,
            // true, 42, that conference's scheduleIdentity).
            3 -> {
                val conferences = t as List<Conference>
                val mInfo = target as ConferenceInfo2
                val current = conferences.firstOrNull { it.id.id == mInfo.conferenceId }
                return if (current == null) {
                    Optional.of(NoConferenceState.DEFAULT)
                } else {
                    Optional.of(ConferenceInfo(true, true, mInfo.conferenceId, current.scheduleIdentity))
                }
            }
            4 -> {
                // DndNotifier: the first ringer state, then each one its receivers push.
                if (target is DndNotifier) return target.dndSubject.startWithItem(t)
                // Any other target must be a StateHolder; `t` is ignored and its state is
                // returned.
                val viewModel = target as StateHolder
                return viewModel.state
            }
            // False only logs and completes. True with the restriction flag on disables
            // registration through EnableRegistrationTask when not registered, and completes when
            // registered. True with the flag off defers DispatchRunnable until subscription.
            5 -> {
                val boolValue = t as Boolean
                var result: Completable = Completable.complete()
                val keepAliveManager = target as TelephonyRegistrar
                if (!boolValue) {
                    val logger = keepAliveManager.logger
                    if (logger.minLevel <= LogLevel.Debug) {
                        logger.sink.log(
                            LogLevel.Debug,
                            TelephonyRegistrar.TAG,
                            "Keep-Active is Off, no need to restore registration"
                        )
                    }
                } else if (keepAliveManager.featureRegistry.isEnabled(FeatureFlag.BootCompletedServiceRestrictions)) {
                    if (!keepAliveManager.registered) {
                        val logger = keepAliveManager.logger
                        if (logger.minLevel <= LogLevel.Warning) {
                            logger.sink.log(
                                LogLevel.Warning,
                                TelephonyRegistrar.TAG,
                                "Restoring of Keep-Active mode is impossible on this version of Android, disabling it"
                            )
                        }
                        result = CompletableFrom(1, EnableRegistrationTask(keepAliveManager, false))
                    }
                } else {
                    result = Completable.fromAction(DispatchRunnable(23, keepAliveManager))
                }
                return result
            }
            // `t` is ignored; Optional.of throws NullPointerException if the target is null.
            6 -> {
                val configStore = target as AccountState
                return Optional.of(configStore)
            }
            // A null or empty message combined with suppressed errors logs each suppressed one and
            // then fails with the first. For example, two suppressed errors give two log lines and
            // an error of suppressed[0]. Otherwise `err` itself is logged and returned, including
            // when the message is empty but nothing is suppressed.
            8 -> {
                // error converter
                var err = t as Throwable
                val message = err.message
                val mAppContext = target as Logger
                if (message == null || message.isEmpty()) {
                    if (err.suppressed.size != 0) {
                        for (suppressed in err.suppressed) {
                            // The level check runs inside the loop, so each suppressed error is
                            // formatted only when Error is enabled.
                            if (mAppContext.minLevel <= LogLevel.Error) {
                                val text = ErrorMessages.format(suppressed!!, "provisioning error", false)
                                mAppContext.sink.log(LogLevel.Error, ProvisionRunner.TAG, text)
                            }
                        }
                        err = err.suppressed[0]
                        return Completable.error(err)
                    }
                }
                if (mAppContext.minLevel <= LogLevel.Error) {
                    val text = ErrorMessages.format(err, "provisioning error", false)
                    mAppContext.sink.log(LogLevel.Error, ProvisionRunner.TAG, text)
                }
                return Completable.error(err)
            }
            // The loader is created once per call, but `defer` runs it only on subscription, on
            // the main scheduler; its value is discarded, so only completion or error reaches the
            // caller.
            9 -> {
                val xml = t as String
                val registry = (target as Provisioning).profileRegistry
                val provisioningLoader = ProvisioningLoader(registry, xml, true, 4)
                val single: Single<Any> = Single.defer(provisioningLoader)
                val observed = single.subscribeOn(RxSchedulers.main)
                return observed.ignoreElement()
            }
            // `t` is ignored. Only the first event counts, and an empty event stream becomes an
            // error; an event that fails PREDICATE gives an empty Maybe, and one that passes is
            // mapped.
            10 -> {
                val events = (target as ProvisioningModel).events
                val filtered: Maybe<*> = events.firstOrError().filter(ProvisionFunctions.PREDICATE)
                return filtered.map(ProvisionFunctions.MAPPER)
            }
            // The global level is checked first; when no logger is installed, the message goes to
            // Android's Log instead.
            11 -> {
                val booleanValue = t as Boolean
                val tag = ShortcutsManager.TAG
                if (AppLog.level <= LogLevel.Debug) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.minLevel <= LogLevel.Debug) {
                            logger.sink.log(LogLevel.Debug, tag, "creating shortcuts")
                        }
                    } else {
                        Log.println(Log.DEBUG, tag, "creating shortcuts")
                    }
                }
                val shortcuts = ArrayList<ShortcutInfo>()
                val manager = target as ShortcutsManager
                // The App Info shortcut is added only when the feature is enabled and `t` is
                // false.
                if (manager.featureRegistry.isEnabled(FeatureFlag.AppInfoShortcut) && !booleanValue) {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val context = manager.context
                    // The application-details settings screen identifies the app by a "package:"
                    // URI.
                    intent.setData(Uri.parse("package:" + context.getPackageName()))
                    val info = ShortcutInfo.Builder(context, "app_info")
                        .setShortLabel("App Info")
                        .setIcon(Icon.createWithResource(context, 2131231028))
                        .setIntent(intent)
                        .build()
                    shortcuts.add(info)
                }
                // The setting is read once, defaulting to false, and the shortcut list, manager
                // and flag go to the publisher to finish the work.
                val silentMode = manager.settingsService.observeBoolean("silent_mode", false)
                val a = SilentModeShortcutPublisher(shortcuts, manager, booleanValue, 10)
                return silentMode.firstOrError().flatMapCompletable(a)
            }
            12 -> {
                // The incoming flag is inverted, so true writes false.
                val silent = !(t as Boolean)
                val silentActivity = target as SilentActivity
                val logger = silentActivity.logger
                if (logger.minLevel <= LogLevel.Info) {
                    logger.sink.log(
                        LogLevel.Info,
                        silentActivity.logTag,
                        "Toggled silent mode from desktop menu, setting to $silent"
                    )
                }
                val sendPrefs = silentActivity.settingsService.putBoolean("silent_mode", silent)
                    .doOnComplete(SilentActivityFinisher(silentActivity, silent))
                val deletePrefs = silentActivity.profileStore.refreshShortcuts().doOnError(FailedStepLogger(12, silentActivity))
                val combine = deletePrefs.onErrorComplete()
                // `andThen` starts the refresh only after the write completes, so a failed write
                // skips it. Refresh errors are logged and then swallowed, so they never fail the
                // result.
                return sendPrefs.andThen(combine)
            }
            13 -> {
                val (first, flags) = t as Pair<Intent, Number>
                val sipService = target as SipService
                // The Number flags are narrowed to Int before the callable is built.
                return CompletableFrom(1, ServiceTaskCallable(first, sipService, flags.toInt(), 1))
            }
            14 -> {
                val verbosity = target
                // `t` is ignored, and a null target throws here.
                return verbosity!!
            }
            15 -> {
                val ongoingCalls = t as List<*>
                val callHandle = target as VideoFragmentArgs
                // This keeps the first connection whose initial id equals the fragment's call id,
                // and gives an empty Optional when there is none.
                val match = ongoingCalls.firstOrNull { (it as CallConnection).initialData.id == callHandle.callId }
                return Optional.ofNullable(match)
            }
            17 -> {
                // Expects the ten-slot array produced by combineLatest. A shorter array throws an
                // index error, and a null slot throws with a 1-based name, so a null at index 3
                // reports T4.
                val values = t as Array<Any?>
                fun arg(index: Int): Any = values[index]
                    ?: throw NullPointerException(
                        "null cannot be cast to non-null type T${index + 1} of com.telvafen.util.RxUtilsKt.combineLatest"
                    )
                val mBuilder = target as CallStateBuilder
                return mBuilder.build(
                    arg(0), arg(1), arg(2), arg(3), arg(4),
                    arg(5), arg(6), arg(7), arg(8), arg(9)
                )
            }
            18 -> {
                val mapper = target as (Any?) -> Any?
                val out = mapper.invoke(t)
                // A null result from the mapper becomes an empty Maybe instead of an error.
                return if (out != null) Maybe.just(out) else Maybe.empty()
            }
            23 -> {
                val blfItemsResult = t as BlfItemsResult
                val blfFragment = target as BlfFragment
                val logger = blfFragment.logger
                val items = blfItemsResult.items
                if (logger.minLevel <= LogLevel.Debug) {
                    logger.sink.log(LogLevel.Debug, blfFragment.logTag, "set ${items.size} items")
                }
                // The binding must still exist, so this requires the fragment's view to be alive.
                val binding = blfFragment.binding!!
                (binding.search as SearchLayoutView).setViewMode(blfItemsResult.viewMode)
                return blfFragment.blfAdapter.submit(items, blfItemsResult.isDualAction)
                    .toSingleDefault(Unit) // the screen concat-maps each search result to a Single (kind 1)
            }
            24 -> {
                val blfs = t as List<*>
                val presenter = target as BlfPresenterImpl
                // Entries are filtered by SELECTOR, deduplicated, and converted, with null
                // conversions dropped.
                val entries = (blfs as List<app.blf.BlfEntry>).asSequence()
                    .filter(BlfMappers.SELECTOR)
                    .distinct()
                    .mapNotNull(BlfMappers.CONVERTER)
                    .toList()
                // The connection is read once here; later replacements of the store's state are
                // not observed by this stream.
                val connection = presenter.store.getState().connection
                val changes = connection.changes
                // The leading Unit triggers a first lookup without waiting for a change. Debounce
                // then holds each trigger until 500 ms pass with no newer one, so a burst of
                // changes leads to one lookup.
                val observable = Observable.concat(Observable.just(Unit), changes)
                val unit = TimeUnit.MILLISECONDS
                val debounced = observable.debounce(500L, unit, SchedulerProvider.computation())
                val callbacks = PresenterCallbacks(presenter, 2, entries)
                // `switchMapSingle` drops a lookup still running when a newer trigger arrives, and
                // equal consecutive results are skipped. `combineLatest` emits only once both
                // streams have produced a value, and a null from MAPPER throws.
                return Observable.combineLatest(
                    debounced.switchMapSingle(callbacks as Function<Any, SingleSource<Any>>).distinctUntilChanged().observeOn(RxSchedulers.main),
                    presenter.blfSource.updates.map { BlfFunction.MAPPER.apply(it)!! },
                    BlfCombiner(blfs, presenter, false, 1)
                )
            }
            25 -> {
                // A null id throws; a blank one emits a single empty list without querying.
                val id = t as String?
                return if (id!!.isBlank()) {
                    Observable.just(emptyList<Any>())
                } else {
                    val presenter = target as BlfService
                    val that = DispatchCallable(presenter, 1, id)
                    // Lookup errors are logged, then replaced by one empty list before the stream
                    // completes, so subscribers see no error.
                    ObservableFrom(6, that)
                        .doOnError(FailedStepLogger(17, presenter))
                        .onErrorReturnItem(emptyList<Any>())
                }
            }
            else -> {
                // Takes the quality list from the message's call-quality response; a null report
                // becomes an empty Optional.
                val message = t as GenericMessage
                val fields = message.callQualityResponse.qualityList
                val index = target as CallHistoryService
                return Optional.ofNullable(index.buildQualityReport(fields as List<com.telvafen.myphone.proto.QualityReport>))
            }
        }
    }
}
