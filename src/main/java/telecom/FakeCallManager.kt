package telecom

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.call.CallData
import app.call.CallDirection

/**
 * Telecom sink used when the integration is disabled; it returns inert connections and touches no
 * system service.
 */
class FakeCallManager : SinkType {
    private val type = TelecomType.Disabled

    /**
     * startCall and updateCall both return a new inert connection that takes only the direction
     * and uuid from callData.
     */
    override fun startCall(callData: CallData): Single<InertTelecomConnection> {
        return Single.just(
            InertTelecomConnection(
                callData.direction,
                callData.uuid,
            )
        )
    }

    override fun updateCall(callData: CallData): Single<InertTelecomConnection> {
        return Single.just(
            InertTelecomConnection(
                callData.direction,
                callData.uuid,
            )
        )
    }

    override fun prepareConnection(direction: CallDirection): Completable {
        // Preparing a connection does nothing here and completes at once.
        return D7.j_2.V
    }

    override fun getType(): TelecomType {
        return type
    }

    override fun getTag(): String {
        return TAG
    }

    private companion object {
        private const val TAG = "Dialer.TcFakeManager"
    }
}
