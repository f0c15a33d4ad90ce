/*
 * Exposes an account's sync status as a stream and runs a background task off the caller's thread.
 * The status stream is built once at construction, and observeSyncStatus returns that same
 * Observable each time. scheduleTask builds a new Single on each call.
 */
package app.account

import app.dispatch3.ContactsAccountConfig
import android.accounts.AccountManager
import android.content.Context
import app.dispatch.subscribeOnScheduler
import app.rx2.ContentInfoCompatHolder
import app.notifications.BackgroundTask
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import forwarding.SyncObserverMask
import io.reactivex.rxjava3.core.Observable
import scroll.SyncStatusObservable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import java.util.concurrent.Callable

class SyncAccountManager(
    @JvmField val context: Context,
    @JvmField val repository: ContactsAccountConfig,
    @JvmField val schedulerProvider: SchedulerProvider,
    @JvmField val logger: Logger
) {
    companion object {
        @JvmField
        val TAG: String = "Softdial.".plus("SyncAccountManager")
    }

    @JvmField
    val accountManager: AccountManager = AccountManager.get(context)

    @JvmField
    val syncStatusStream: Observable<Any>

    init {
        val syncObserverMask = SyncObserverMask(24)
        val ticker = SyncStatusObservable(5, syncObserverMask)
        // The leading Unit makes the first lookup run on subscription instead of waiting for the
        // ticker's first emission.
        val syncObservable = Observable.concat(Observable.just(Unit), ticker)
        val lookup = ContentInfoCompatHolder(18, this)
        // switchMapSingle drops an unfinished lookup when the next tick arrives, so a slow read
        // never emits after a newer one has started.
        syncStatusStream = syncObservable.switchMapSingle(lookup as Function<Any, SingleSource<Any>>)
    }

    fun scheduleTask(): Single<Any> {
        val task = BackgroundTask(2, this)
        // fromCallable defers the task until subscription, so nothing runs if the returned Single
        // is never subscribed.
        val source = Single.fromCallable(task as Callable<Any>)
        return subscribeOnScheduler(schedulerProvider, source)
    }

    /** The account's sync status, read once at once and then on each tick. */
    fun observeSyncStatus(): Observable<Any> = syncStatusStream
}
