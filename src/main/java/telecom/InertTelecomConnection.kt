package telecom

import app.call.CallDirection
import app.call.ConnectionListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The connection of a call when the telecom integration is off (FakeCallManager): it keeps the
 * call's state for the app, completes each request at once and tells no system service anything.
 * Its audio state stays empty, as the app routes the audio itself then.
 */
class InertTelecomConnection(
    val direction: CallDirection,
    private val callId: String,
) : TcConnection {
    private var listener: ConnectionListener? = null

    /** Each state the connection moves to after the first. */
    private val stateChanges = PublishSubject.create<CallState2>()

    @Volatile
    private var state: CallState2 =
        if (direction == CallDirection.Incoming) CallState2.RINGING else CallState2.DIALING
        set(value) {
            field = value
            stateChanges.onNext(value)
        }

    override fun getCallId(): String = callId

    override fun setListener(newListener: ConnectionListener?) {
        listener = newListener
    }

    override fun setAudioDevice(device: AudioRoute): Completable = Completable.complete()

    override fun observeAudioState(): Observable<*> = Observable.just(AudioState.EMPTY)

    override fun activate(): Completable = Completable.fromAction { state = CallState2.ACTIVE }

    override fun hold(): Completable = Completable.fromAction { state = CallState2.HOLDING }

    override fun destroySelf(code: Int) {
        state = CallState2.DISCONNECTED
        listener = null
    }

    override fun getCallState(): CallState2 = state

    override fun connectionStates(): Observable<CallState2> =
        Observable.defer { stateChanges.startWithItem(state) }.distinctUntilChanged()

    override fun toString(): String = "InertTelecomConnection[id=$callId, state=$state]"
}
