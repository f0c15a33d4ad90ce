/*
 * Keeps the PUSH subscription in step with the active profile, the PUSH token and the refresh
 * settings, using Rx streams and WorkManager jobs. `init` must run on the main thread and
 * subscribes to profile, token and settings changes. `dispose` clears those subscriptions again.
 * `schedulePeriodicRefresh` and `schedulePushSubscribeOnce` enqueue unique named worker jobs.
 * `PushApi.unregister` sends one unsubscribe request per callback address through the
 * `makeUnsubscribeRequest` extension.
 */
package app.callflow

import app.reactive.completable.MappedCompletable
import io.reactivex.rxjava3.core.Completable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import app.tasks.CallbackDispatcher

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.myphone.PushSubscriptionUpdateWorker
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.util.asserts.Asserts

import app.desktop.AppLog as AppLogger

import io.reactivex.rxjava3.kotlin.Observables

import lifecycle.InUseSwitchable

import app.provisioning.ProvisioningClient

import app.push.PushTokenSource

import app.settings.SharedPrefsStore
import settings.observeRefreshInterval

import rx.mapNotNull

import app.net.ServerUrl

import java.util.concurrent.TimeUnit

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import com.google.android.material.internal.MultiFunction

class PushTokenScheduler(
    internal val context: Context,
    internal val pushTokenProvider: PushTokenSource,
    private val profileRegistry: ProfileRegistry,
    internal val mfController: IMyPhoneController,
    private val settingsService: SharedPrefsStore,
    private val httpClient: ProvisioningClient,
    private val asserts: Asserts,
    private val log: Logger,
) : InUseSwitchable {
    internal val logger: Logger get() = log

    /** The settings store, as the token tasks read it. */
    val settings: SharedPrefsStore get() = settingsService

    /** The PUSH server calls, as the older push flow's unsubscribe makes them. */
    val api = PushApi()

    /**
     * An inner class, so it can use the outer token source and the
     * `ServerUrl.makeUnsubscribeRequest` extension.
     */
    inner class PushApi {
        /**
         * Sends the unsubscribe request for [subscription]'s installation with the current PUSH
         * token to each of its callback addresses; emits once all have answered.
         */
        fun unregister(subscription: app.push.SubscriptionData): io.reactivex.rxjava3.core.Single<Any> =
            pushTokenProvider.tokenStream.firstOrError().flatMap { pushToken ->
                io.reactivex.rxjava3.core.Completable.merge(subscription.callback.map { address ->
                    ServerUrl(address.url).makeUnsubscribeRequest(subscription.instanceId, pushToken)
                }).toSingleDefault(pushToken as Any)
            }
    }


    companion object {
        @JvmField
        val TAG = "VoipApp." + "FcmTokenUpdater"

        /**
         * Clamps and derives the timing before enqueueing. An interval of 60 minutes gives a
         * repeat of 60 minutes and a retry of 2.4 minutes. An interval of 10 minutes gives a retry
         * of 1 minute, because 10/25 is 24 seconds. An interval of 30 seconds gives a repeat of 1
         * minute, an initial delay of 30 seconds and a retry of 1 minute.
         */
        @JvmStatic
        fun schedulePeriodicRefresh(
            interval: Duration,
            updater: PushTokenScheduler,
            keepSchedule: Boolean
        ) {
            val inputData = workDataOf(
                "retry" to true,
                "warn_on_fail" to false,
            )

            // Only logs a warning: scheduling still goes ahead with the clamped values.
            if (interval < PushWorkDefaults.minRepeatInterval) {
                AppLogger.w(MyPhoneWorker.LOG_TAG) {
                    "Repeat interval $interval is less than minimum supported by Android " +
                            "(${PushWorkDefaults.minRepeatInterval})"
                }
            }

            // The repeat is clamped to at least a minute, but the initial delay below uses the
            // unclamped interval.
            val repeatInterval: Duration = maxOf(1.minutes, interval)
            // retry after a 25th of the interval, but not sooner than a minute
            val retryAfter: Duration = maxOf(1.minutes, interval / 25)

            AppLogger.i(MyPhoneWorker.LOG_TAG) {
                val reset = if (keepSchedule) "" else ", reset schedule"
                "schedule periodic push_refresh_periodic, repeat interval " +
                        "$repeatInterval, initial delay $interval, retry after $retryAfter$reset"
            }
            val request: PeriodicWorkRequest =
                PeriodicWorkRequestBuilder<PushSubscriptionUpdateWorker>(repeatInterval.toJavaDuration())
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(inputData)
                    .setInitialDelay(interval.toJavaDuration())
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, retryAfter.toJavaDuration())
                    .addTag("3cx_worker")
                    .addTag("job_name:push_refresh_periodic")
                    .build()

            // `UPDATE` keeps the running schedule's timing. `CANCEL_AND_REENQUEUE` restarts it, so
            // the initial delay counts from now.
            val strategy: ExistingPeriodicWorkPolicy =
                if (keepSchedule) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE
            // The unique name keeps at most one periodic refresh job enqueued.
            WorkManager.getInstance(updater.context)
                .enqueueUniquePeriodicWork("push_refresh_periodic", strategy, request)
        }
    }

    var initialized: Boolean = false

    /** Whether the scheduler runs (between init and dispose): it then updates a new token itself. */
    val active: Boolean get() = initialized

    /** Schedules the one-shot push subscribe (a new token while the scheduler is not running). */
    fun scheduleSubscribeOnce() = schedulePushSubscribeOnce()

    /**
     * Owns the subscriptions made in `init`. `clear()` disposes them but leaves the container
     * usable, so `init` can run again after `dispose`.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Runs at construction and is not added to `subscriptions`, so `dispose` does not stop it.
     * `skip(1)` passes on only tokens after the first one the stream emits.
     */
    init {
        pushTokenProvider.tokenStream
            .skip(1L)
            .doOnNext(TokenUpdateConsumer(this, 0))
            .subscribe()
    }

    /**
     * A cold stream built once. Each subscription in `init` starts it anew. `switchMap` keeps only
     * the latest present profile's inner stream live.
     */
    private val profileChanges = profileRegistry.profileStream
        .mapNotNull(ContactMapper.PRESENT_OR_NULL)
        .switchMap(TokenUpdateMapper(this, 0) as Function<Any, ObservableSource<Any>>)

    /**
     * Clears `initialized` before asserting the main thread, so `active` turns false even if the
     * assert fails.
     */
    override fun dispose() {
        log.i(TAG) { "release" }
        initialized = false
        asserts.assertMainThread(TAG)
        subscriptions.clear()
    }

    override fun init() {
        initialized = true
        asserts.assertMainThread(TAG)
        log.i(TAG) { "init" }
        subscriptions.add(
            profileRegistry.profileStream
                .distinctUntilChanged()
                .subscribe(TokenUpdateConsumer(this, 1))
        )

        val tokenStream = pushTokenProvider.tokenStream
        // `combineLatest` waits until both the profile stream and the token stream have emitted.
        // After that, each new value of either one produces a new pair for the mapper.
        subscriptions.add(
            MappedCompletable(
                Observables.combineLatest(profileChanges, tokenStream),
                TokenUpdateMapper(this, 1),
                1
            ).subscribe()
        )

        // `distinctUntilChanged` then `skip(1)` ignores the first (enabled, interval) pair. As a
        // result, only later changes of the flag or interval reach the consumer, not the values
        // present at `init`.
        subscriptions.add(
            Observables.combineLatest(
                settingsService.observeBoolean("settings.push.schedule_refresh_enabled", true),
                settingsService.observeRefreshInterval(),
            )
                .distinctUntilChanged()
                .skip(1L)
                .subscribe(TokenUpdateConsumer(this, 2))
        )
    }

    /**
     * `REPLACE` cancels any pending one-shot job of this name before enqueueing. Unlike the
     * periodic job, failures are marked to warn, and the backoff starts at a fixed minute.
     */
    fun schedulePushSubscribeOnce() {
        val inputData = workDataOf(
            "retry" to true,
            "warn_on_fail" to true,
        )
        AppLogger.i(MyPhoneWorker.LOG_TAG) {
            "schedule once override push_subscribe_once"
        }
        val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<PushSubscriptionUpdateWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(inputData)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)
            .addTag("3cx_worker")
            .addTag("job_name:push_subscribe_once")
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork("push_subscribe_once", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Sends the unsubscribe request for the given installation and push token.
     */
    fun ServerUrl.makeUnsubscribeRequest(
        installation: String,
        pushToken: String,
    ): Completable {
        // Appends the "unsubscribe" path segment to the server's base URL. The installation and
        // token query parameters are then added before the URL is built.
        val pathBuilder = httpUrl.newBuilder()
        val urlBuilder = MultiFunction(16, pathBuilder)
        pathBuilder.addPathSegments("unsubscribe")
        urlBuilder.addQueryParam("inst", installation)
        urlBuilder.addQueryParam("token", pushToken)
        val unsubscribeUrl: ServerUrl = ServerUrl(pathBuilder.build())

        log.d(TAG) { "makeUnsubscribeRequest - url=$unsubscribeUrl" }

        // Sends with no extra headers. With no answer within 10 seconds, timed on the main
        // scheduler, the request fails with a timeout error.
        val response = httpClient.request(unsubscribeUrl, emptyMap())
            .timeout(10L, TimeUnit.SECONDS, RxSchedulers.main)
        // The response value is passed to the callback and then discarded. Only completion or
        // error reaches the merge in `PushApi.unregister`.
        return response.doOnSuccess(CallbackDispatcher(this@PushTokenScheduler, 13, this)).ignoreElement()
    }

}
