package dorvatro

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import android.content.Context
import app.account.SyncAccountManager
import app.conference.schedule.SwitchingConsumer
import app.dialog.BasePresenter
import app.events.EventHandler
import app.shared.Disposables
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts

class AccountStatusPresenter(
    val appContext: Context,
    private val accountManager: SyncAccountManager,
    val logger: Logger,
    asserts: Asserts
) : BasePresenter(asserts) {
    /**
     * Pending intent events pushed here feed the subscription set up in init.
     */
    private val pendingIntentSubject = PublishSubject.create<Any>()
    val statusStream = accountManager.syncObservable

    /** The account's sync status, as the developer screen shows it. */
    val diagnosticAccountState get() = statusStream

    /** Where the developer screen pushes a pending intent event. */
    val pendingSubject: PublishSubject<Any> get() = pendingIntentSubject

    /** The contacts sync account, looked up off the main thread (empty without the contacts permissions). */
    fun lookupAccount() = accountManager.scheduleTask()

    init {
        // The subscription is added to disposables, so it ends when the presenter's disposables
        // are cleared.
        Disposables.add(
            disposables,
            pendingIntentSubject.switchMapSingle(EventHandler(9, this) as Function<Any, SingleSource<Any>>).subscribe(
                SwitchingConsumer(7, this),
                RxSchedulers.ON_ERROR_MISSING,
                RxSchedulers.EMPTY_ACTION
            )
        )
    }
}

/** The manager's sync status stream, read under the name the presenter gives it. */
private val SyncAccountManager.syncObservable get() = syncStatusStream
