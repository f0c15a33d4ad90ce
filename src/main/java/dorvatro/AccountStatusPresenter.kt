package dorvatro

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import app.account.SyncAccountManager
import app.conference.schedule.SwitchingConsumer
import app.dialog.BasePresenter
import app.events.EventHandler
import app.shared.Disposables
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts

class AccountStatusPresenter(
    private val appContext: Context,
    private val accountManager: SyncAccountManager,
    private val logger: Logger,
    asserts: Asserts
) : BasePresenter(asserts) {
    /**
     * Pending intent events pushed here feed the subscription set up in init.
     */
    private val pendingIntentSubject = PublishSubject.create<Any>()
    val statusStream = accountManager.syncObservable

    init {
        // The subscription is added to disposables, so it ends when the presenter's disposables
        // are cleared.
        Disposables.add(
            disposables,
            G7.MappedObservable(pendingIntentSubject, EventHandler(9, this), 3).subscribe(
                SwitchingConsumer(7, this),
                RxSchedulers.ON_ERROR_MISSING,
                RxSchedulers.EMPTY_ACTION
            )
        )
    }
}
