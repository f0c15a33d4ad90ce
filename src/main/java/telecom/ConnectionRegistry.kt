package telecom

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
     * Each event is a pair of a connection and a flag: true means add, false means remove.
     */
    val connectionsSubject = U7.g_2(U7.f_2<Pair<TcConnection, Boolean>>())
    val activeConnectionsMonitor: H7.j0_2<Boolean>

    init {
        // The event stream is folded into the set of live connections and then mapped to a Boolean
        // for "any active".
        activeConnectionsMonitor = H7.j0_2(
            connectionsSubject
                .J(
                    mutableSetOf<TcConnection>(),
                    ConnectionRegistryReducer(this),
                )
                .C(ConnectionRegistryReducer(this))
                .t(A7.g_2.a)
                .G(u7.b_2.a())
                .I()
        )

        // Started in the constructor so that events published before anyone subscribes are still
        // folded into the set.
        activeConnectionsMonitor.M()
    }

    /**
     * There is no register method here, because connections publish their own add event when they
     * are constructed.
     */
    fun unregister(connection: TcConnection) {
        val pair = Pair(connection, false)
        connectionsSubject.l(pair)
    }

    companion object {
        const val TAG = "Dialer.TcConnectionRegistry"
    }
}
