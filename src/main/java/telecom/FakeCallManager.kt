/*
 * Implements TcManager for the Disabled telecom type. Each connection request completes at once
 * with a new InertTelecomConnection, and the call-log request completes with nothing to do.
 */
package telecom

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.call.CallData
import app.call.CallDirection

class FakeCallManager : TcManager {
    override val type = TelecomType.Disabled

    /**
     * Both connection requests return a new inert connection that takes only the direction
     * and uuid from callData.
     */
    override fun createOutgoingConnection(callData: CallData): Single<InertTelecomConnection> {
        // Single.just builds the connection when this method is called, not when the Single is
        // subscribed.
        return Single.just(
            InertTelecomConnection(
                callData.direction,
                callData.uuid,
            )
        )
    }

    override fun createIncomingConnection(callData: CallData): Single<InertTelecomConnection> {
        return Single.just(
            InertTelecomConnection(
                callData.direction,
                callData.uuid,
            )
        )
    }

    /**
     * Completes immediately for either direction, so callers waiting on the call log carry on at
     * once.
     */
    override fun observeCallLog(direction: CallDirection): Completable {
        return Completable.complete()
    }

    override fun getTag(): String {
        return TAG
    }

    private companion object {
        private const val TAG = "Dialer.TcFakeManager"
    }
}
