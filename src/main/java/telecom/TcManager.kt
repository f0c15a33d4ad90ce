package telecom

import app.call.CallData
import app.call.CallDirection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * A telecom sink chosen by ManagerInitTask: it creates the telecom connection of each call and
 * fills the native call log.
 */
interface TcManager {
    val type: TelecomType

    fun createOutgoingConnection(data: CallData): Single<*>

    fun createIncomingConnection(data: CallData): Single<*>

    fun observeCallLog(direction: CallDirection): Completable

    fun getTag(): String

    /** Announces an incoming call: true once telecom has given it a connection, false when it refused. */
    fun incomingCall(data: CallData): Single<Boolean> =
        createIncomingConnection(data).map { true }.onErrorReturnItem(false)

    /** Prepares the sink for a call in [direction]: the native call log follows it. */
    fun prepareCall(direction: CallDirection): Completable = observeCallLog(direction)
}
