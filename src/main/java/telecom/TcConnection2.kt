/*
 * Represents one self-managed Android telecom call and bridges the platform's Connection callbacks
 * to the app's ConnectionListener and to ConnectionRegistry. On creation it picks an audio manager
 * according to the TelecomEndpoints feature, registers itself with the registry, and enters the
 * ringing or dialing state depending on direction. Callbacks such as answer, hold or disconnect
 * are logged and passed to the listener, while audio and endpoint callbacks go to the audio
 * manager. State changes flow through stateChanges into connectionStates. destroySelf disconnects
 * the call, drops the listener and unregisters only once.
 */
package telecom

import io.reactivex.rxjava3.core.Completable
import android.os.Bundle
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.telecom.Connection
import android.telecom.DisconnectCause
import app.call.DisconnectReason
import app.call.CallDirection
import app.call.ConnectionListener
import app.desktop.AudioStateManagerFactory
import app.desktop.CallEndpointManagerFactory
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class TcConnection2(
    direction: CallDirection,
    private val callId: String,
    audioStateManagerFactory: AudioStateManagerFactory,
    callEndpointManagerFactory: CallEndpointManagerFactory,
    private val registry: ConnectionRegistry,
    private val featureRegistry: FeatureRegistry,
    private val logger: Logger,
) : Connection(), TcConnection {

    /**
     * Set once in init. Every audio callback and route request passes through it.
     */
    private val audioStateManager: AudioStateManager
    private var listener: ConnectionListener? = null
    /**
     * Lets destroySelf run its teardown and send its remove event to the registry only once.
     */
    private var destroyed = false

    /** Each telecom state the connection moves to, as onStateChanged reports it. */
    private val stateChanges = PublishSubject.create<CallState2>()

    override fun getCallId(): String {
        return callId
    }

    /**
     * Runs after the property initializers above, so stateChanges and logger already exist when
     * setRinging or setDialing reports a state change.
     */
    init {
        if (featureRegistry.isEnabled(Feature2.TelecomEndpoints)) {
            audioStateManager = callEndpointManagerFactory.create(this)
        } else {
            audioStateManager = audioStateManagerFactory.create(this)
        }

        // Marks the call as self-managed and offers hold, so the system can send onHold and
        // onUnhold.
        setConnectionProperties(PROPERTY_SELF_MANAGED)
        connectionCapabilities = CAPABILITY_HOLD or CAPABILITY_SUPPORT_HOLD
        logInfo("${direction.name} connection has been created")
        // The add event is sent before the first state is set, so the registry counts this call
        // from creation. destroySelf sends the matching remove.
        registry.connectionsSubject.onNext(Pair(this, true))

        // An incoming call starts ringing; any other direction starts dialing.
        if (direction == CallDirection.Incoming) {
            setRinging()
        } else {
            setDialing()
        }
    }

    override fun setListener(newListener: ConnectionListener?) {
        logInfo("setListener")
        listener = newListener
    }

    override fun setAudioDevice(device: AudioRoute): Completable {
        return audioStateManager.setAudioDevice(device)
    }

    override fun observeAudioState(): Observable<*> {
        return audioStateManager.observeAudioState()
    }

    override fun onCallEvent(event: String, bundle: Bundle?) {
        logInfo("onCallEvent event=$event")
        super.onCallEvent(event, bundle)
    }

    override fun onPullExternalCall() {
        logInfo("onPullExternalCall")
        super.onPullExternalCall()
    }

    override fun onPlayDtmfTone(c: Char) {
        logInfoLazy { "onPlayDtmfTone c=$c" }
        super.onPlayDtmfTone(c)
    }

    /**
     * Emits the mapped current state after the base class has handled the change, for example
     * STATE_HOLDING becomes HOLDING.
     */
    override fun onStateChanged(state: Int) {
        logInfo("onStateChanged state=${stateToString(state)}")
        super.onStateChanged(state)
        stateChanges.onNext(getCallState())
    }

    override fun onPostDialContinue(proceed: Boolean) {
        logInfo("onPostDialContinue proceed=$proceed")
        super.onPostDialContinue(proceed)
    }

    override fun onCallAudioStateChanged(state: CallAudioState) {
        audioStateManager.onCallAudioStateChanged(state)
        super.onCallAudioStateChanged(state)
    }

    override fun onStopDtmfTone() {
        logInfo("onStopDtmfTone")
        super.onStopDtmfTone()
    }

    /**
     * The listener reports a remote hang-up as DROPPED, while onAbort reports INTERNAL and
     * onReject reports REJECTED.
     */
    override fun onDisconnect() {
        logInfo("onDisconnect")
        listener?.end(DisconnectReason.DROPPED)
        super.onDisconnect()
    }

    override fun onAbort() {
        logInfo("onAbort")
        listener?.end(DisconnectReason.INTERNAL)
        super.onAbort()
    }

    override fun onHold() {
        logInfo("onHold")
        listener?.hold()
        super.onHold()
    }

    override fun onUnhold() {
        logInfo("onUnhold")
        listener?.unhold()
        super.onUnhold()
    }

    override fun onSeparate() {
        logInfo("onSeparate")
        super.onSeparate()
    }

    override fun onShowIncomingCallUi() {
        logInfo("onShowIncomingCallUi")
        listener?.showIncomingCallUi()
        super.onShowIncomingCallUi()
    }

    /**
     * fromAction defers the work, so setActive runs only when the Completable is subscribed, and
     * again on each subscription.
     */
    override fun activate(): Completable {
        return Completable.fromAction(ConnectionAction(this, ACTION_ACTIVATE))
    }

    override fun hold(): Completable {
        return Completable.fromAction(ConnectionAction(this, ACTION_HOLD))
    }

    /**
     * Order of teardown: mark the call disconnected, clear the listener so later callbacks reach
     * no one, destroy the connection, set the flag, and only then send the remove event.
     */
    override fun destroySelf(code: Int) {
        if (destroyed) {
            logger.d(TAG){ "already destroyed (call id = \"$callId\")" }
            return
        }

        logInfo("destroySelf")
        setDisconnected(DisconnectCause(code))
        listener = null
        destroy()
        destroyed = true
        registry.unregister(this)
    }

    override fun onExtrasChanged(extras: Bundle) {
        logInfo("onExtrasChanged")
        super.onExtrasChanged(extras)
    }

    override fun onAvailableCallEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
        audioStateManager.onAvailableCallEndpointsChanged(availableEndpoints)
        super.onAvailableCallEndpointsChanged(availableEndpoints)
    }

    override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        audioStateManager.onCallEndpointChanged(callEndpoint)
        super.onCallEndpointChanged(callEndpoint)
    }

    /**
     * The listener hears every silence request, but the base class handles it only when
     * SilenceTComCall is on.
     */
    override fun onSilence() {
        logInfo("onSilence")
        listener?.silence()
        if (featureRegistry.isEnabled(Feature2.SilenceTComCall)) {
            super.onSilence()
        }
    }

    /**
     * Neither onAnswer overload calls super; the listener does the answering.
     */
    override fun onAnswer() {
        logInfo("onAnswer")
        listener?.answer()
    }

    override fun onAnswer(videoState: Int) {
        logInfoLazy { "onAnswer videoState=$videoState" }
        listener?.answer()
    }

    override fun onReject() {
        logInfo("onReject")
        listener?.end(DisconnectReason.REJECTED)
        super.onReject()
    }

    override fun onReject(rejectReason: Int) {
        // The base overload runs only with TComRejectReason on and does nothing itself, so the
        // plain onReject ends the call either way.
        if (featureRegistry.isEnabled(Feature2.TComRejectReason)) {
            logInfoLazy { "onReject rejectReason=$rejectReason" }
            super.onReject(rejectReason)
        }
        onReject()
    }

    override fun onReject(replyMessage: String) {
        logInfo("onReject replyMessage=${replyMessage}")
        super.onReject(replyMessage)
    }

    /**
     * defer reads the state when each subscription starts, so every subscriber gets the current
     * state first and then the changes. distinctUntilChanged drops a repeat, for example when the
     * first change matches that start value.
     */
    override fun connectionStates(): Observable<CallState2> =
        Observable.defer { stateChanges.startWithItem(getCallState()) }.distinctUntilChanged()

    /**
     * STATE_INITIALIZING and STATE_NEW both map to INITIALIZING. Any other unknown value is logged
     * as a warning and also treated as INITIALIZING.
     */
    override fun getCallState(): CallState2 {
        return when(state) {
            STATE_INITIALIZING,
            STATE_NEW -> CallState2.INITIALIZING
            STATE_DIALING -> CallState2.DIALING
            STATE_RINGING -> CallState2.RINGING
            STATE_ACTIVE -> CallState2.ACTIVE
            STATE_HOLDING -> CallState2.HOLDING
            STATE_DISCONNECTED -> CallState2.DISCONNECTED
            else -> {
                logWarningLazy { "Telecom returns call state $state" }
                CallState2.INITIALIZING
            }
        }
    }

    /**
     * Wraps the ready string in a lambda so that every info line gets the call id suffix.
     */
    fun logInfo(message: String) {
        logInfoLazy { message }
    }

    fun logInfoLazy(message: () -> Any?) {
        logger.i(TAG) { "${message()} (call id = \"$callId\")" }
    }

    fun logWarningLazy(message: () -> Any?) {
        logger.w(TAG) { "${message()} (call id = \"$callId\")" }
    }

    /** The route manager's debug text, with the call id. */
    fun logDebug(message: () -> Any?) {
        logger.d(TAG) { "${message()} (call id = \"$callId\")" }
    }

    /** The route manager's warning text, with the call id. */
    fun logWarning(message: () -> Any?) = logWarningLazy(message)

    /** The logger, under the name the route task (DispatchRunnable2 kind 8) reads it by. */
    val log: Logger get() = logger

    /** The call id as the route task's log lines show it. */
    val logIdStr: String get() = callId

    /** The route task's name for [logWarningLazy]. */
    fun warningLazy(message: () -> Any?) = logWarningLazy(message)

    companion object {
        const val TAG = "Dialer.TcConnection"
        // These match ConnectionAction, which treats 0 as activate and every other value as hold.
        private const val ACTION_ACTIVATE = 0
        private const val ACTION_HOLD = 1
    }
}
