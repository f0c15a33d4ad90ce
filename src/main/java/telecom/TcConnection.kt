package telecom

import app.call.CallDirection
import app.call.ConnectionListener
import app.desktop.AudioStateManagerFactory
import app.desktop.CallEndpointManagerFactory
import app.dispatch4.FeatureRegistry
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * A call's connection in the platform telecom framework (TcConnection2): it reports the call's
 * telecom state and audio routes, and carries the app's requests to it.
 */
interface TcConnection {
    fun getCallId(): String

    fun setListener(newListener: ConnectionListener?)

    fun setAudioDevice(device: AudioRoute): Completable

    fun observeAudioState(): Observable<*>

    fun activate(): Completable

    fun hold(): Completable

    /** Sets the connection disconnected with the DisconnectCause code and destroys it. */
    fun destroySelf(code: Int)

    fun getCallState(): CallState2

    /** CallContainer's name for attaching itself: the connection has one listener. */
    fun addListener(listener: ConnectionListener) = setListener(listener)

    /** CallContainer's name for destroySelf. */
    fun disconnect(code: Int) = destroySelf(code)

    /** The connection's telecom state now (the call's listener reads it by this name). */
    val connectionState: CallState2 get() = getCallState()

    /**
     * The connection's telecom state now and then each change. This form gives only the state
     * now; the connections that follow their changes give them too.
     */
    fun connectionStates(): Observable<CallState2> = Observable.fromCallable { getCallState() }

    /** CallContainer's name for [activate]: telecom makes the connection active (before the SIP call is). */
    fun connection(): Completable = activate()

    /** [hold], then the connection's telecom state once the hold is done. */
    fun holdWithState(): Observable<CallState2> = hold().andThen(Observable.fromCallable { getCallState() })

    /**
     * Builds the connections that TcService hands to Telecom; each one registers itself in the
     * registry when it is created.
     */
    class Factory(
        private val audioStateManagerFactory: AudioStateManagerFactory,
        private val callEndpointManagerFactory: CallEndpointManagerFactory,
        private val registry: ConnectionRegistry,
        private val featureRegistry: FeatureRegistry,
        private val logger: Logger,
    ) {
        fun createConnection(direction: CallDirection, callId: String): TcConnection2 =
            TcConnection2(
                direction,
                callId,
                audioStateManagerFactory,
                callEndpointManagerFactory,
                registry,
                featureRegistry,
                logger,
            )
    }
}
