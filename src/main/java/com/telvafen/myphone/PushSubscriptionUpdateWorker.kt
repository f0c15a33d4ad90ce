/*
 * Worker that hands its entire input data to `PushTokenUpdater.updateMyPhone`, wrapped in
 * `MaybeFrom`. The `MyPhoneWorker` base holds a connection from `MfConnectionControl` while it
 * runs.
 */
package com.telvafen.myphone

import app.reactive.maybe.MaybeFrom
import app.notifications.NotificationCoordinator
import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import dagger.Lazy
import io.reactivex.rxjava3.core.Maybe
class PushSubscriptionUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val schedulers3: SchedulerProvider,
    mfConnectionControl: Lazy<MfConnectionControl>,
    val asserts: Lazy<Asserts>,
    private val pushTokenUpdater: Lazy<PushTokenUpdater>,
    private val notifications: Lazy<NotificationCoordinator>
) : MyPhoneWorker(context, params, schedulers3, mfConnectionControl) {

    /** The push subscription manager and the updater that the subscription step (ActionSupplier kind 16) reads. */
    @JvmField var subscriptionManager: di.UntypedLazy? = null
    @JvmField var updater: di.UntypedLazy? = null

    override fun buildWork(params: Data): Maybe<*> {
        // The updater is fetched inside the lambda, so `get()` runs only when `MaybeFrom` invokes
        // it, not when the work is built.
        return MaybeFrom(2) {
            pushTokenUpdater.get().updateMyPhone(params)
        }
    }

    companion object {
        const val version = 0
    }

}
