/*
 * Builds a deferred Rx job on each get call, selected by kind, with taskId reused as a download
 * task number, as the last known app version, or as a push subscription kind. The download path
 * maps the current profile on the io2 scheduler, switches to the main thread and hands the result
 * to RecordingActionConsumer. The migration path compares the version against fixed thresholds and
 * collects one job per due step into a list passed to CompletableFrom. The notification channel
 * and PBX warning steps instead run immediately inside get. The push path builds a one-item
 * subscription request and sends it through MyPhoneController.
 */
package app.recording

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import android.os.Build
import app.audio.AudioParamsCombiner
import app.audio.ParamsSubscriber
import app.audio.SettingsMapper
import app.callflow.MyPhoneController
import app.desktop.AppLog
import app.desktop.ProfileCleanupTask
import app.dialog.ErrorLogConsumer
import app.dialog.MigrationService
import app.dispatch.createWrapper
import app.flow.android.UiSchedulers
import app.flow.completable.ChainStep
import app.flow.completable.FlowWrapper
import app.flow.completable.ScheduledStep
import io.reactivex.rxjava3.functions.Supplier
import app.rx.RxSchedulers
import rxops.FirstItemSingle
import app.flow.single.SingleCallbackStep
import app.flow.single.SingleTransformStep
import app.notifications.NotificationChannels
import app.notifications.NotificationSetupSupplier
import app.notify.ChannelLookup
import app.dispatch4.AndroidVersion
import app.dispatch4.DeviceBrand
import app.ringtone.RingerManagerImpl
import app.ringtone.RingtoneMapper
import app.ringtone.RingtoneMigrationErrorLogger
import app.tasks.DispatchRunnable
import app.tasks.KeyedRunnable
import app.telecom.TelecomMigrationMode
import com.telvafen.myphone.proto.PushSubscription
import com.telvafen.myphone.proto.PushSubscriptions
import com.telvafen.myphone.proto.RequestUpdatePushSubscriptions
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import app.shared.ErrorFormatter
import io.reactivex.rxjava3.core.Single

class TaskSupplier(val taskId: Int, val owner: Any, val kind: Int) : Supplier<Any?> {

    /**
     * Downloader shortcut that always selects kind 0.
     */
    constructor(downloader: RecordingDownloader, taskId: Int) : this(taskId, downloader, 0)

    // kind 0: start a download, 1: run migrations for the last known version, else: update push subscriptions
    override fun get(): Any {
        when (kind) {
            0 -> {
                val downloader = owner as RecordingDownloader
                // taskId is logged so that separate download starts can be told apart.
                AppLog.d(RecordingDownloader.TAG) { "startDownload [$taskId]" }

                val profileStream = downloader.profileRegistry.profileStream as Observable<Any>
                val wrapper = createWrapper(profileStream, profileStream)
                // DownloadStarter (mode 1) runs on io2, and observeOn(main) then moves later
                // callbacks to the main thread.
                val loaded = wrapper.observeOn(SchedulerProvider.io2())
                    .map(DownloadStarter(downloader, taskId, 1))
                    .observeOn(UiSchedulers.main())
                // ignoreElement drops the mapped value, so callers only learn whether the job
                // completed or failed.
                return SingleCallbackStep(loaded, RecordingActionConsumer(downloader, taskId, 0), 3).ignoreElement()
            }
            1 -> {
                val migrationService = owner as MigrationService
                val result = ArrayList<Any>()
                val tag = MigrationService.TAG
                val notificationChannels = migrationService.channels
                val logger = migrationService.log
                // Thresholds differ between < and <=; here a last known version of 1799999 runs
                // this step, while 1800000 skips it.
                if (taskId < 1800000) {
                    logger.d(tag) { "run migration of notification channels" }
                    val channelsTag = NotificationChannels.TAG
                    val channelStore = notificationChannels.channelStore
                    // Any exception in this block is logged and swallowed, so the later migration
                    // steps are still built.
                    try {
                        AppLog.v(channelsTag) { "migration started" }
                        notificationChannels.callChannel()
                        val notificationManager = channelStore.notificationManager
                        // The in-call channel is deleted when present, and the ongoing-calls
                        // channel is then requested via getOrCreateChannel.
                        if (ChannelLookup.getNotificationChannel(notificationManager, "3cx_in_call") != null) {
                            notificationChannels.deleteChannel("3cx_in_call")
                        }
                        notificationChannels.getOrCreateChannel(
                            "3cx_ongoing_calls_channel",
                            NotificationChannels.ongoingCallChannelSpec.value
                        )
                        // The chat and missed-calls channels are each deleted when present and
                        // then requested again under the same ID with the current spec.
                        if (ChannelLookup.getNotificationChannel(notificationManager, "3cx_chat") != null) {
                            notificationChannels.deleteChannel("3cx_chat")
                        }
                        notificationChannels.getOrCreateChannel("3cx_chat", NotificationChannels.chatChannelSpec.value)
                        if (ChannelLookup.getNotificationChannel(notificationManager, "3cx_missed_calls") != null) {
                            notificationChannels.deleteChannel("3cx_missed_calls")
                        }
                        notificationChannels.getOrCreateChannel(
                            "3cx_missed_calls",
                            NotificationChannels.missedCallChannelSpec.value
                        )
                        notificationChannels.silentModeChannel()
                        // The warnings channel is deleted when present, and the
                        // other-notifications channel is requested after it.
                        if (ChannelLookup.getNotificationChannel(notificationManager, "3cx_warnings") != null) {
                            notificationChannels.deleteChannel("3cx_warnings")
                        }
                        notificationChannels.getOrCreateChannel(
                            "3cx_other_notifications",
                            NotificationChannels.otherChannelSpec.value
                        )
                        AppLog.v(channelsTag) { "migration finished" }
                    } catch (e: Exception) {
                        AppLog.e(channelsTag) { ErrorFormatter.format(e, "Migration failed", false) }
                    }
                }
                logger.d(tag) { "migrating - lastKnownVersion=$taskId" }
                val tcProvider = migrationService.tcProvider
                // Soft telecom activation is queued for versions below 1800012. A brand branch
                // further down may also queue a Hard activation.
                if (taskId < 1800012) {
                    logger.d(tag) { "run soft migration of telecom" }
                    result.add(
                        tcProvider.activate(TelecomMigrationMode.Soft)
                    )
                }
                // This bound is inclusive: version 1801055 itself still runs the vibration channel
                // setup.
                if (taskId <= 1801055) {
                    logger.d(tag) { "run migration of notification channels vibration" }
                    val notificationSetupSupplier = NotificationSetupSupplier(0, notificationChannels)
                    result.add(
                        CompletableFrom(1, notificationSetupSupplier)
                    )
                }
                // combineLatest waits until all four sources have emitted before
                // AudioParamsCombiner produces a value. onErrorComplete makes a failure of this
                // step end as completion.
                if (taskId < 1800026) {
                    logger.d(tag) { "run audio parameters correctness check" }
                    val audioParametersService = migrationService.audioParametersService
                    val framesPerBurst = audioParametersService.framesPerBurst()
                    // The two ParamsSubscriber Singles (modes 0 and 1) become Observables so that
                    // all four inputs can feed combineLatest.
                    val firstCheck = Single.create(ParamsSubscriber(audioParametersService, 0)).toObservable()
                    val audioParams = audioParametersService.observeAudioParams()
                    val combined = Observable.combineLatest(
                        framesPerBurst,
                        firstCheck,
                        audioParams,
                        Single.create(ParamsSubscriber(audioParametersService, 1)).toObservable(),
                        AudioParamsCombiner.INSTANCE
                    )
                    // ChainStep applies SettingsMapper mode 0 to the FirstItemSingle output, with
                    // ErrorLogConsumer mode 1 attached as its error handler.
                    val checked = ChainStep(FirstItemSingle(combined), 6, SettingsMapper(audioParametersService, 0))
                        .withErrorHandler(ErrorLogConsumer(migrationService, 1))
                    result.add(
                        checked.onErrorComplete()
                    )
                }
                val profileRegistry = migrationService.profileRegistry
                if (taskId <= 1801033) {
                    logger.d(tag) { "run migration of outdated PBX warning" }
                    // This step runs immediately during get and clears the upgrade warning flag on
                    // every stored profile; with no profiles it does nothing.
                    val iterator = profileRegistry.profiles.values.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().edit {
                            setPbxRequiresUpgrade(false)
                        }
                    }
                }
                if (taskId <= 1801130) {
                    logger.d(tag) { "delete stale xml files" }
                    // subscribeOn(io2) makes the deletion run on that scheduler when subscribed,
                    // not on the caller's thread.
                    val deleteTask = Completable.fromAction(DispatchRunnable(26, profileRegistry))
                    result.add(
                        ScheduledStep(deleteTask.subscribeOn(SchedulerProvider.io2()), UiSchedulers.main(), 0)
                    )
                }
                // This ringtone step writes no log line. RingtoneMapper mode 3 transforms the
                // wrapped ringtone state, mode 4 is applied after it in ChainStep, and
                // onErrorComplete ends the step as completed if it fails.
                if (taskId <= 1800048) {
                    val ringerManagerImpl = migrationService.ringerMgr as RingerManagerImpl
                    val ringtoneState = ringerManagerImpl.ringtoneState
                    val firstRingtone = createWrapper(ringtoneState, ringtoneState)
                    val mapped = SingleTransformStep(firstRingtone, RingtoneMapper(ringerManagerImpl, 3), 0)
                    val checked = CompletableFrom(
                        7,
                        ChainStep(mapped, 6, RingtoneMapper(ringerManagerImpl, 4))
                            .withErrorHandler(RingtoneMigrationErrorLogger)
                    )
                    val errorLogger = ErrorLogConsumer(migrationService, 2)
                    val emptyConsumer = RxSchedulers.EMPTY_CONSUMER
                    val emptyAction = RxSchedulers.EMPTY_ACTION
                    result.add(
                        FlowWrapper(checked, errorLogger, emptyConsumer, emptyAction, emptyAction).onErrorComplete()
                    )
                }
                val settingsService = migrationService.settingsService
                // This bound is inclusive: the compatibility-mode preference is written as true
                // for version 1800098 and below.
                if (taskId <= 1800098) {
                    logger.d(tag) { "turn on ringtone compatibility mode" }
                    result.add(
                        settingsService.putBoolean("settings.ringtone.compatibility_mode", true)
                    )
                }
                if (taskId < 1800075) {
                    logger.d(tag) { "removing deprecated private directories" }
                    // Errors are completed before scheduling, and the directory cleanup is
                    // subscribed on io2.
                    val cleanup = CompletableFrom(1, NotificationSetupSupplier(6, migrationService)).onErrorComplete()
                    result.add(
                        ScheduledStep(cleanup.subscribeOn(SchedulerProvider.io2()), UiSchedulers.main(), 0)
                    )
                }
                // Applies only when the brand resolves to DeviceBrand.Google, and the else-if
                // chain adds at most one Hard activation. Example: on Android 14, version 2000031
                // qualifies and 2000032 does not; on Android 15 or newer, any version below
                // 2003024 qualifies.
                if (migrationService.brandRetriever.resolveBrand() == DeviceBrand.Google) {
                    if (taskId <= 1801066 && Build.VERSION.SDK_INT == AndroidVersion.A13.apiLevel) {
                        logger.d(tag) { "set default value for TelecomAPI, as it was messed up by Android 13 on Pixels" }
                        result.add(
                            tcProvider.activate(TelecomMigrationMode.Hard)
                        )
                    } else if (taskId <= 2000031 && Build.VERSION.SDK_INT == AndroidVersion.A14.apiLevel) {
                        logger.d(tag) { "set default value for TelecomAPI, as it has issues on Pixels with Android 14" }
                        result.add(tcProvider.activate(TelecomMigrationMode.Hard))
                    } else if (taskId < 2003024 && Build.VERSION.SDK_INT >= AndroidVersion.A15.apiLevel) {
                        logger.d(tag) { "set default value for TelecomAPI, as the issues vanished on Pixels with Android 15+" }
                        result.add(
                            tcProvider.activate(TelecomMigrationMode.Hard)
                        )
                    }
                }
                if (taskId < 2002000) {
                    logger.d(tag) { "delete deprecated group selections from profiles" }
                    val profilesValues = profileRegistry.profiles.values
                    // The profile map is read now, so only profiles present at get time are
                    // cleaned. merge subscribes to every per-profile task, completes when all
                    // have, and completes at once for an empty map.
                    val outerMapper = profilesValues.map { profileEntry ->
                        Completable.fromAction(ProfileCleanupTask(profileEntry, 1))
                    }
                    result.add(
                        Completable.merge(outerMapper)
                    )
                }
                // Below 2008000, three cleanups are queued: two settings keys via KeyedRunnable
                // mode 6, and a per-profile voicemail timestamp cleanup. fromAction defers each
                // runnable until it is subscribed.
                if (taskId < 2008000) {
                    logger.d(tag) { "delete deprecated hidden setting for MyPhone Authorization type" }
                    result.add(
                        Completable.fromAction(
                            KeyedRunnable(settingsService, 6, "settings.myphone_auth_method_selection_strategy")
                        )
                    )
                    logger.d(tag) { "delete abolished remote settings preferences" }
                    result.add(
                        Completable.fromAction(KeyedRunnable(settingsService, 6, "settings.feature.remote_rules_track"))
                    )
                    logger.d(tag) { "delete deprecated voicemail timestamps from profiles" }
                    val values = profileRegistry.profiles.values
                    val transformed = values.map { item ->
                        Completable.fromAction(ProfileCleanupTask(item, 0))
                    }
                    result.add(
                        Completable.merge(transformed)
                    )
                }
                // The list is empty when the version is past every threshold and no brand branch
                // matches.
                return CompletableFrom(6, result)
            }
            else -> {
                val controller = owner as MyPhoneController
                // Builds one active subscription whose kind is taskId; every direct edit of a
                // builder's instance is preceded by copyOnWrite.
                val subscriptionBuilder = PushSubscription.newBuilder()
                subscriptionBuilder.copyOnWrite()
                PushSubscription.markActive(subscriptionBuilder.instance as PushSubscription)
                subscriptionBuilder.copyOnWrite()
                PushSubscription.setKind(subscriptionBuilder.instance as PushSubscription, taskId)
                val subscription = subscriptionBuilder.build() as PushSubscription
                val subscriptionsBuilder = PushSubscriptions.newBuilder()
                subscriptionsBuilder.copyOnWrite()
                // Calling clearItems before addItem leaves the list holding exactly this one
                // subscription.
                PushSubscriptions.clearItems(subscriptionsBuilder.instance as PushSubscriptions)
                subscriptionsBuilder.copyOnWrite()
                PushSubscriptions.addItem(subscriptionsBuilder.instance as PushSubscriptions, subscription)
                val subscriptions = subscriptionsBuilder.build() as PushSubscriptions
                val requestBuilder = RequestUpdatePushSubscriptions.newBuilder()
                requestBuilder.copyOnWrite()
                RequestUpdatePushSubscriptions.setSubscriptions(
                    requestBuilder.instance as RequestUpdatePushSubscriptions,
                    subscriptions
                )
                // The request wraps that one-item list, and ignoreElement keeps only the
                // completion or error of the update call.
                val update = controller.updatePushSubscriptions(requestBuilder.build() as RequestUpdatePushSubscriptions)
                return update.ignoreElement()
            }
        }
    }
}
