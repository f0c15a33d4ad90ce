package app.notifications

import androidx.work.Data
import androidx.work.WorkerParameters
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/*
 * Short names NotificationSetupSupplier calls: a completable's f is doOnComplete() and g is
 * doOnError() (a held call's log lines), a single's i is observeOn(); a worker's b is its input
 * data and the data's d reads one string from it; a settings store's read is the stored
 * boolean, or null when none is stored.
 */

internal fun Completable.f(onComplete: Action): Completable = doOnComplete(onComplete)

internal fun Completable.g(onError: Consumer<in Throwable>): Completable = doOnError(onError)

internal fun <T : Any> Single<T>.i(scheduler: Scheduler): Single<T> = observeOn(scheduler)

internal val WorkerParameters.b: Data get() = inputData

internal fun Data.d(key: String): String? = getString(key)

internal fun SharedPrefsStore.read(key: String): Boolean? = getBooleanOrNull(key)

/** The migrations the version upgrade runs, under the name the upgrade reads them by. */
internal val app.desktop.LicenseService.storage: app.dialog.MigrationService get() = settings

/** The version upgrade's log tag. */
internal val app.desktop.LicenseService.Companion.TAG: String get() = app.desktop.LicenseService.logTag

/** A list's j is addOnScrollListener(). */
internal fun androidx.recyclerview.widget.RecyclerView.j(listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener) =
    addOnScrollListener(listener)

/** An observable's e is filter() (a conversation's changes narrowed to those carrying a state). */
internal fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.e(predicate: io.reactivex.rxjava3.functions.Predicate<in T>) =
    filter(predicate)

/** The launcher's preferences are its settings store. */
internal val com.telvafen.syronor.DesktopFragmented.preferences get() = settingsService

/** A contact badge's updates are its view model's contact updates. */
internal val app.contactbadge.ContactBadgeViewModel.updates get() = contactUpdates
