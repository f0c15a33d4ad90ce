/*
 * Tracks the live telecom connections as a stream of add and remove events and derives whether any
 * of them is active. Each TcConnection2 pushes (itself, true) when it is created, and unregister
 * pushes (connection, false). The init chain folds these events into a set with
 * ConnectionRegistryReducer and maps the set to whether it is non-empty. The preferred audio route
 * sits in a BehaviorSubject, so a late subscriber still gets the latest value.
 */
package telecom

import io.reactivex.rxjava3.core.Observable

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionRegistry @Inject constructor(
    schedulers: SchedulerProvider,
    internal val asserts: Asserts,
    internal val logger: Logger,
) {

    /**
     * toSerialized lets connections emit from different threads without their onNext calls
     * overlapping.
     */
    val connectionsSubject = PublishSubject.create<Pair<TcConnection, Boolean>>().toSerialized()
    /**
     * Emits true while at least one connection is registered and false once none is left, with
     * each change delivered on the main scheduler.
     */
    val activeConnectionsMonitor: Observable<Boolean>

    /** The add/remove events under the name the telecom library connections use. */
    val connections get() = connectionsSubject

    /** The audio route (CallAudioState.ROUTE_*) preferred for the telecom calls. */
    val preferredAudioRoute: BehaviorSubject<Int> = BehaviorSubject.create()

    /** Each change of the preferred route; TcService hands it to the native manager. */
    val observePreferredAudioRouteUpdates: Observable<Int>
        get() = preferredAudioRoute.distinctUntilChanged()

    init {
        // scan seeds one mutable set that every event updates. distinctUntilChanged lets through
        // only the flips between empty and non-empty. replay(1).refCount hands the last value to
        // each new subscriber.
        activeConnectionsMonitor = (connectionsSubject
                .scan(
                    mutableSetOf<TcConnection>(),
                    ConnectionRegistryReducer(this),
                )
                .map(ConnectionRegistryReducer(this))
                .distinctUntilChanged()
                .observeOn(RxSchedulers.main)
                .replay(1)).refCount()

        // A PublishSubject drops events while nobody listens, so this subscription keeps the scan
        // connected from the start and no add or remove is missed.
        activeConnectionsMonitor.subscribe()
    }

    /**
     * TcConnection2.destroySelf calls this at most once per connection. A second remove for the
     * same connection would reach the reducer's already-unregistered assert.
     */
    fun unregister(connection: TcConnection) {
        val pair = Pair(connection, false)
        connectionsSubject.onNext(pair)
    }

    companion object {
        const val TAG = "Dialer.TcConnectionRegistry"
    }
}
