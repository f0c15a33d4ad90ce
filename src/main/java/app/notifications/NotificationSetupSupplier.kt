/*
 * Holds one Rx Supplier per kind, each building a source or a value for the object passed as
 * payload. get casts the payload to the type that kind expects, so a payload of another type
 * throws ClassCastException. Most kinds return a Completable, Observable, Single or Maybe whose
 * work starts only on subscription. Some act at once inside get: kinds 1 to 3 report a screen, 11
 * and 12 attach listeners, and 13 refreshes the screen and hides the banner. Every unlisted kind,
 * negatives included, is handled as a contact badge fragment.
 */
package app.notifications

import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.call.CallController
import app.call.CallLambda
import app.chats.rx.ChatCompletionFunction
import app.chats.rx.ChatStateSelector
import app.common.EndpointTracker
import app.common.Outlines
import app.contactbadge.ContactBadgeFragmentArgs
import app.contactdata.CachedValueMapper
import app.contactdata.CachedValueSource
import app.contactdata.ContactMapper
import app.core.DesktopLambda
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import app.core.UpgradeCallbacks
import app.desktop.LicenseService as VersionUpgradeChecker
import app.recording.TaskSupplier as MigrationAction
import app.tasks.DispatchRunnable as ActionLambda
import app.misc.ViewLambda
import app.onboarding.EntryScreen
import app.onboarding.ResultScreen
import app.onboarding.StepScreen
import app.presence.PresenceController
import app.presence.PresenceFilters
import app.presence.PresenceLambda
import app.notifications.ChannelUpdateFunction
import app.rxlambdas.DownloadFunction
import app.session.SessionResult
import app.session.SessionSnapshot
import app.settings.SettingsFilter
import app.settings.SettingsMapper
import app.settings.SharedPrefsStore as SettingsRepository
import app.call.CallContainer as SipCallImpl
import app.sip.session
import app.sip.SipCallLambda
import app.dialog.MigrationService as FileStorage
import app.storage.StorageLambda
import telecom.AudioState as EndpointState
import app.telecom.EndpointStateCombiner
import app.threading.Threads
import app.ui.WidgetLambda
import app.widgets.ItemClickObserver
import app.widgets.ScrollObserver
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.contacts.TemporaryContactType
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import com.telvafen.syronor.util.DownloadWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import java.io.File
import java.util.Optional
import app.shared.EndpointConverters

/** Deferred Rx sources of several screens and services, selected by [kind]; [payload] is the object each one works on. */
class NotificationSetupSupplier(
    val kind: Int,
    val payload: Any?
) : Supplier<Any> {

    override fun get(): Any? = when (kind) {
        0 -> {
            val channels = payload as NotificationChannels
            // When skipChannelUpdate is set, the result completes at once. Otherwise it takes the
            // first calls_channel_id value and hands it to ChannelUpdateFunction, together with
            // the preset function and VibrationEnabler.
            if (!channels.features.skipChannelUpdate) {
                val applyPreset = ChannelDumpFunction(channels, 1)
                val enableVibration = VibrationEnabler.INSTANCE
                val callsChannelId = channels.settings.observeInt(0, "calls_channel_id")
                // firstOrError turns the setting stream into a Single that errors if the stream
                // completes before emitting.
                val firstChannelId = callsChannelId.firstOrError()
                val updateChannel = ChannelUpdateFunction(channels, enableVibration, applyPreset)
                val update = firstChannelId.flatMap(updateChannel)
                // ignoreElement drops the update result, so callers get only completion or the
                // error.
                update.ignoreElement()
            } else {
                Completable.complete()
            }
        }
        1 -> {
            val screen = payload as EntryScreen
            // Runs on the get call itself, not on subscription, so each call reports the screen
            // again.
            screen.screenReporter.get().report(EntryScreen.SCREEN_ID)
            Unit
        }
        2 -> {
            val screen = payload as StepScreen
            screen.screenReporter.get().report(StepScreen.SCREEN_ID)
            Unit
        }
        3 -> {
            val screen = payload as ResultScreen
            screen.screenReporter.get().report(ResultScreen.SCREEN_ID)
            Unit
        }
        4 -> {
            val settings = payload as SettingsRepository
            val filter = SettingsFilter(4)
            // Emits the current use_telecom_api value first, wrapped in Optional so that an absent
            // setting becomes empty, and then each mapped change. distinctUntilChanged drops any
            // value equal to the one emitted before it.
            settings.changes.filter(filter).map(SettingsMapper(settings, 0))
                .startWithItem(Optional.ofNullable(settings.read("settings.use_telecom_api")))
                .distinctUntilChanged()
        }
        5 -> {
            val worker = payload as DownloadWorker
            val asserts = worker.assertsProvider.get()
            // A call off the main thread is only reported through the asserts provider; setup goes
            // on regardless.
            if (!Threads.isMainThread()) {
                asserts.report(
                    AssertionError("not the `main` thread"), DownloadWorker.TAG,
                    "Initialization must happen on the main thread"
                )
            }
            val logger = worker.loggerProvider.get()
            val parameters = worker.runParameters
            val url = parameters.inputData.getString("MyPhoneFileLink")
            val work: Maybe<*>
            // The url is checked before the path, so when both are missing the result fails with
            // the url message.
            if (url == null) {
                work = Maybe.error<Any>(RuntimeException("failed to setup work - url is not set"))
            } else {
                val localPath = parameters.inputData.getString("LocalPath")
                if (localPath == null) {
                    work = Maybe.error<Any>(RuntimeException("failed to setup work - file path is not set"))
                } else {
                    val request = Single.fromCallable(DownloadStep(worker, 3, url))
                    // setupSource and the request are combined through Outlines.chain and observed
                    // on the main scheduler. DownloadFunction then turns the result into the
                    // Maybe.
                    val setup = Outlines.chain(worker.setupSource, request).observeOn(RxSchedulers.main)
                    val download = DownloadFunction(worker, url, localPath, logger, 7)
                    work = setup.flatMapMaybe(download)
                }
            }
            work
        }
        6 -> {
            val storage = payload as FileStorage
            val filesDir = storage.context.filesDir
            // Each of the three folders under filesDir goes to StorageLambda. flatMapCompletable
            // subscribes to all of them and completes when all complete, or fails on the first
            // error.
            val directories = listOf("chat_attachments", "voice_mails", "recordings").map { File(filesDir, it) }
            val source = Observable.fromIterable(directories)
            source.flatMapCompletable(StorageLambda(storage, 1))
        }
        7 -> {
            val tracker = payload as EndpointTracker
            val combiner = EndpointStateCombiner.INSTANCE
            // combineLatest emits nothing until both endpoint streams have emitted. startWithItem
            // therefore gives subscribers a state at once: the current call endpoint as the only
            // available one, or EMPTY when there is none or it does not convert.
            val states = Observable.combineLatest(tracker.currentEndpoint, tracker.availableEndpoints, combiner)
            val currentCallEndpoint = tracker.connection.currentCallEndpoint
            val endpoint = if (currentCallEndpoint != null) EndpointConverters.toAudioEndpoint(currentCallEndpoint) else null
            val initial = if (endpoint != null) EndpointState(endpoint, listOf(endpoint)) else EndpointState.EMPTY
            // distinctUntilChanged suppresses the first combined state when it equals the initial
            // one.
            states.startWithItem(initial).distinctUntilChanged()
        }
        8 -> {
            var hold: Completable? = null
            val controller = payload as app.call2.CallConnection
            val level = LogLevel.Debug
            val logger = controller.logger
            // Logs only when the connection logger's level is at or below Debug.
            if (logger.level <= level) {
                val message = "setOnHold - id=" + controller.info.id + ", has_call=" + (controller.currentCall() != null)
                logger.sink.log(level, app.call2.CallConnection.TAG, message)
            }
            val call = controller.currentCall()
            if (call != null) {
                // A current call of any other type than SipCallImpl throws ClassCastException
                // here.
                val sipCall = call as SipCallImpl
                val peek = sipCall.session.hold().doOnComplete(SipCallLambda(sipCall, 0)).doOnError(CallLambda(controller, 15))
                // A hold failure is passed to CallLambda and then turned into completion, so the
                // caller never sees it. With no call, the result completes at once.
                hold = peek.onErrorComplete()
            }
            hold ?: Completable.complete()
        }
        9 -> {
            val fragmented = payload as DesktopFragmented
            // When verbose logging is locked, nothing is read. Otherwise the first value of the
            // preference is passed to DesktopLambda.
            if (!fragmented.appConfig.verboseLoggingLocked) {
                val verboseLogging = fragmented.preferences.observeBoolean("settings.verbose_logging", false)
                val first = verboseLogging.firstOrError()
                val apply = DesktopLambda(fragmented, 10)
                first.doOnSuccess(apply).ignoreElement()
            } else {
                Completable.complete()
            }
        }
        10 -> {
            val checker = payload as VersionUpgradeChecker
            val lastKnownVersion = checker.prefs.getInt("lastKnownVersion", 0)
            // The stored version reads as 0 when missing, so a first start also differs from
            // 2008027 and runs the migration with 0 as the last known version.
            if (2008027 != lastKnownVersion) {
                val level = LogLevel.Info
                // Logging passes two gates, first the global level and then the installed logger's
                // own level. Without a logger it writes to Logcat at priority 4, Log.INFO.
                if (GlobalLog.level <= level) {
                    val logger = GlobalLog.logger
                    val tag = VersionUpgradeChecker.TAG
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.sink.log(level, tag, "last known version = $lastKnownVersion, current version = 2008027")
                        }
                    } else {
                        Log.println(4, tag, "last known version = $lastKnownVersion, current version = 2008027")
                    }
                }
                val migration = MigrationAction(lastKnownVersion, checker.storage, 1)
                val peek = CompletableFrom(1, migration).doOnComplete(ActionLambda(25, checker)).doOnError(UpgradeCallbacks.onError)
                // Failures go to UpgradeCallbacks.onError and are then swallowed. ActionLambda
                // runs only after a successful migration.
                peek.onErrorComplete()
            } else {
                Completable.complete()
            }
        }
        11 -> {
            val view = payload as AutoCompleteTextView
            // An existing listener only triggers a warning, sent to Logcat at priority 5 when no
            // logger is set. That listener is still replaced by the new observer below.
            if (view.onItemClickListener != null) {
                val tag = ItemClickObserver.TAG
                val level = LogLevel.Warning
                if (GlobalLog.level <= level) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.sink.log(
                                level, tag,
                                "re-assigning of ItemSelectedListener might be an error - you cannot have two listeners in the same time"
                            )
                        }
                    } else {
                        Log.println(
                            5, tag,
                            "re-assigning of ItemSelectedListener might be an error - you cannot have two listeners in the same time"
                        )
                    }
                }
            }
            val observer = ItemClickObserver()
            view.onItemClickListener = observer
            val mapper = WidgetLambda(1, view)
            observer.clicks.map(mapper)
        }
        12 -> {
            val view = payload as RecyclerView
            val observer = ScrollObserver()
            // The scroll listener is added during get, not on subscribe.
            view.addOnScrollListener(observer)
            val mapper = ViewLambda(view, 23, observer)
            val offsets = observer.scrolls.map(mapper)
            // The current vertical offset is emitted first, so subscribers need not wait for a
            // scroll. distinctUntilChanged then drops scroll offsets equal to the previous one.
            Observable.concat(Observable.just(view.computeVerticalScrollOffset()), offsets).distinctUntilChanged()
        }
        13 -> {
            val fragment = payload as ChatFragment
            fragment.screenModel.refresh()
            // binding!! throws if the view binding is null. The refresh and the hiding of the
            // banner happen before anything subscribes.
            val binding = fragment.binding!!
            (binding.banner.root as ConstraintLayout).visibility = View.GONE
            val changes = fragment.conversationModel.observeChanges().filter(ChatStateSelector.INSTANCE)
            val first = changes.firstOrError()
            // Completes once the conversation model emits its first change that passes
            // ChatStateSelector, after ChatCompletionFunction has run on that change.
            first.doOnSuccess(ChatCompletionFunction.INSTANCE).ignoreElement()
        }
        14 -> {
            val controller = payload as PresenceController
            val filtered = controller.states.filter(PresenceFilters.DEFAULT)
            val completion = filtered.firstOrError().ignoreElement()
            val onSubscribe = PresenceLambda(controller, 5)
            val emptyConsumer = RxSchedulers.EMPTY_CONSUMER
            val emptyAction = RxSchedulers.EMPTY_ACTION
            // PresenceLambda runs when the Completable is subscribed. Completion comes with the
            // first state that passes PresenceFilters.DEFAULT.
            completion.doOnSubscribe(onSubscribe)
        }
        // Kinds 15 to 17 return the payload cast to a nullable type, so null passes through and a
        // value of another type throws.
        15 -> payload as SessionSnapshot?
        16 -> payload as Int?
        17 -> payload as SessionResult?
        18 -> {
            val source = payload as CachedValueSource
            // A present cached Optional is returned as is. Otherwise the placeholder load runs,
            // and CachedValueMapper gets its result after the subscriber has received it.
            if (source.cached.isPresent) {
                Single.just(source.cached)
            } else {
                val placeholder = source.loader.load("placeholder")
                placeholder.doAfterSuccess(CachedValueMapper(source, 1))
            }
        }
        else -> {
            val fragment = payload as ContactBadgeFragment
            val arguments = fragment.arguments
            // Missing arguments are reported through asserts.fail and answered with
            // Observable.never, which never emits or terminates.
            if (arguments == null) {
                fragment.asserts.fail(fragment.logTag, "Fragment arguments are empty")
                Observable.never<Any>()
            } else {
                val args = ContactBadgeFragmentArgs.fromBundle(arguments)
                val contact: ImmutableContact = args.contact
                val type: TemporaryContactType? = args.type
                // Each view model update is mapped together with the contact and the optional type
                // taken from the arguments.
                fragment.viewModel.updates.map(ContactMapper(contact, 4, type))
            }
        }
    }
}
