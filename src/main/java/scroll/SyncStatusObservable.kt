package scroll

import android.content.ContentResolver
import android.content.SyncStatusObserver
import app.account.CancelAction
import forwarding.SyncObserverMask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * Kind 5: the sync status changes of [arg]'s mask (a SyncObserverMask), one Unit per change.
 * The listener is registered with ContentResolver on subscribe and removed (CancelAction kind 0)
 * when the subscriber goes away. SyncAccountManager re-reads its sync status on each tick.
 */
class SyncStatusObservable(val kind: Int, val arg: Any) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        val mask = (arg as SyncObserverMask).mask
        Observable.create<Unit> { emitter ->
            val handle = ContentResolver.addStatusChangeListener(mask, SyncStatusObserver { emitter.onNext(Unit) })
            emitter.setCancellable(CancelAction(0, handle))
        }.subscribe(observer)
    }
}
