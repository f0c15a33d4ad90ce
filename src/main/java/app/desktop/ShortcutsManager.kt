/*
 * Refreshes app shortcuts as a Completable. It first checks that the system ShortcutManager
 * exists. It then runs a background task built around this manager, observes it on the main
 * scheduler and chains a follow-up function over the result.
 */
package app.desktop

import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.content.pm.ShortcutManager

import app.settings.SharedPrefsStore
import app.notifications.BackgroundTask as CallableTask
import app.dispatch4.FeatureRegistry
import com.telvafen.syronor.SchedulerProvider
import java.util.concurrent.Callable

class ShortcutsManager(
    val context: Context,
    val settingsService: SharedPrefsStore,
    val schedulerProvider: SchedulerProvider,
    val featureRegistry: FeatureRegistry
) {
    /**
     * The system service is looked up once on first access. The result, including null, is then
     * kept for every later access.
     */
    val shortcutManager: Lazy<ShortcutManager?> = lazy {
        context.getSystemService(ShortcutManager::class.java)
    }

    fun refreshShortcuts(): Completable {
        // Without a ShortcutManager, Completable.complete() is returned and nothing is scheduled.
        if (shortcutManager.value == null) {
            AppLog.w(TAG) { "ShortcutManager is not available" }
            return Completable.complete()
        }
        // fromCallable defers the task, so nothing runs until the returned Completable is
        // subscribed.
        val source: Single<Any> = Single.fromCallable(CallableTask(12, this) as Callable<Any>)
        // The work runs on the background scheduler and its result is observed through RxSchedulers.main.
        val scheduled = source.subscribeOn(schedulerProvider.background()).observeOn(RxSchedulers.main)
        // Wraps the scheduled Single with this manager in a follow-up function, so the Completable
        // finishes only after that chain.
        return ChainedCompletable(scheduled, 6, com.google.android.material.internal.MultiFunction(11, this))
    }

    companion object {
        const val TAG = "3CXPhone.ShortcutsManager"
    }
}
