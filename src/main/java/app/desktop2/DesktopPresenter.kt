/*
 * Backs the desktop screen: it holds the services the screen reads, derives two boolean streams,
 * and starts provisioning work. queueManagementVisible follows the current profile through
 * ForwardingProfileMapper. bossSecretaryState maps the boss/secretary service's state through a
 * presence check. Both streams drop repeated values. Provisioning from a profile is tracked in the
 * runner's disposables. Provisioning from a URI is tracked in this presenter's own disposables,
 * and its outcome is handled on the main thread.
 */
package app.desktop2

import android.content.Context
import android.net.Uri
import com.jakewharton.rxrelay3.PublishRelay
import bosssecretary.BossSecretaryService
import bosssecretary.BossSecretaryServiceImpl
import callbacks.CallbackConsumer
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.myphone.MfConnectionControl
import content.ContentTask
import dialog.CallbackAction
import errors.RunnerErrorHandler
import app.dispatch4.FeatureRegistry
import handlers.PresenterAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import loaders.RunnerCallable
import app.desktop.LogLevel
import app.desktop.Profile
import com.telvafen.syronor.ProvisionRunner
import provisioning.ProvisioningInfo
import app.agentlist.QueueService
import app.recording.RecordingsService
import schedulers.AppSchedulers
import tasks.PresenterTask
import app.shared.RxSubscriptions

class DesktopPresenter(
    context: Context,
    provisionRunner: ProvisionRunner,
    featureRegistry: FeatureRegistry,
    profileRegistry: ProfileRegistry,
    recordingsService: RecordingsService,
    queueService: QueueService,
    bossSecretaryService: BossSecretaryService,
    mfConnectionControl: MfConnectionControl,
    myPhoneController: IMyPhoneController,
    log: Logger,
) {

    val context: Context = context

    val provisionRunner: ProvisionRunner = provisionRunner

    val featureRegistry: FeatureRegistry = featureRegistry

    val profileRegistry: ProfileRegistry = profileRegistry

    val recordingsService: RecordingsService = recordingsService

    val queueService: QueueService = queueService

    val bossSecretaryService: BossSecretaryService = bossSecretaryService

    val mfConnectionControl: MfConnectionControl = mfConnectionControl

    val myPhoneController: IMyPhoneController = myPhoneController

    val log: Logger = log

    /**
     * Holds the URI provisioning subscription; disposing of it ends work that is still running.
     */
    val disposables = CompositeDisposable()

    /**
     * switchMap drops the previous profile's stream when a new profile arrives, so only the latest
     * profile's visibility is emitted.
     */
    @Suppress("UNCHECKED_CAST")
    val queueManagementVisible =
        profileRegistry.profileStream
            .switchMap(ForwardingProfileMapper(this, 1) as Function<Any, Observable<Boolean>>)
            .distinctUntilChanged()

    /**
     * The cast requires the concrete implementation; any other BossSecretaryService makes building
     * the presenter fail here.
     */
    val bossSecretaryState =
        (bossSecretaryService as BossSecretaryServiceImpl).bossSecretaryState
            .map(ListPredicates.STATE_PRESENT)
            .distinctUntilChanged()

    fun provisionProfile(profile: Profile) {
        val callback = PresenterTask(16, this)
        val runner = provisionRunner
        val task = RunnerCallable(profile, 29, runner)
        val sub = RxSubscriptions.subscribeBy(
            Completable.fromCallable(task),
            RunnerErrorHandler(12, runner),
            CallbackAction(27, callback),
        )
        // Added to the runner's disposables rather than this presenter's, so clearing this
        // presenter's disposables does not touch it.
        runner.disposables.add(sub)
    }

    fun startProvisioningFromUri(uri: Uri) {
        val runner = provisionRunner
        val level = LogLevel.Info
        val logger = runner.log
        // The message is only built when Info passes the logger's minimum level.
        if (logger.minLevel <= level) {
            val message = "start provisioning from a content URI " + ProvisioningInfo.summary()
            logger.writer.write(level, ProvisionRunner.TAG, message)
        }

        val task = RunnerCallable(ContentTask(runner, 24, uri), runner)
        // defer runs the task only at subscription, then subscribes to the source the task
        // returns.
        val completable: Completable = Completable.defer { task.call() as io.reactivex.rxjava3.core.CompletableSource }
        // Results are observed on the main thread before the success action or the error consumer
        // runs.
        val subscriber = completable
            .observeOn(AppSchedulers.main())
            .subscribe(PresenterAction(7, this), CallbackConsumer(6, this))

        disposables.add(subscriber)
    }

    /** Where a URI that the screen is asked to view goes: provisioning from its content. */
    fun open(uri: Uri) = startProvisioningFromUri(uri)

    /** The failures of the imports that [open] starts, which the screen reports as notices. */
    val fileImporter = ImportFailures()

    class ImportFailures {
        val results: PublishRelay<Exception> = PublishRelay.create()
    }

    companion object {
        /**
         * Gives the tag "VoipClient.DesktopPresenter".
         */
        @JvmField
        val TAG = "VoipClient.".plus("DesktopPresenter")
    }
}
