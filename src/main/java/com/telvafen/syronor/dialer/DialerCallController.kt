package com.telvafen.syronor.dialer

import app.call.CallContainer
import app.call2.CallConnection
import app.call2.CallState2
import calls.CallController
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import sides.OtherCallSide
import java.util.Optional

/**
 * What the in-call screen's buttons do to the current call (calls.CallController), for the
 * dialer's [presenter]: the screen hands over each call that becomes current, and the mute, hold,
 * record, video, conference, drop and answer clicks, the keypad's DTMF digits and new calls act on
 * it through the call's connection (CallConnection).
 */
class DialerCallController(private val presenter: DialerPresenter) : CallController {

    /** The call the screen shows now; null while there is none. */
    @Volatile
    private var current: CallConnection? = null

    override fun onCurrentCallChanged(currentCall: Any?): Completable = Completable.fromAction {
        current = (currentCall as Optional<*>?)?.orElse(null) as CallConnection?
    }

    override fun startCall(number: String): Completable = Completable.defer {
        presenter.callManager.makeCall(number, "", UserImageData.EmptyCircle, null, null).ignoreElement()
    }

    /** Starts the current call's video (with its chosen capture device); gives whether there was a call to start it on. */
    override fun toggleVideo(request: Any?): Single<Boolean> = Single.fromCallable {
        val call = current ?: return@fromCallable false
        VideoStartConsumer(call, 2).accept(CallState2.ACTIVE)
        true
    }

    /** Each click turns the microphone the other way. */
    override fun setMuted(mute: Any?) {
        val call = current ?: return
        call.setMuted(!(call.muteSubject.value ?: false))
    }

    /** Each click puts the call on hold, or takes it back when it is held. */
    override fun setHeld(hold: Any?) {
        val call = current ?: return
        call.callState.firstOrError()
            .flatMapCompletable { if (it == CallState2.HOLDING) call.activate() else call.hold() }
            .onErrorComplete()
            .subscribe()
    }

    /** Each click starts the recording, or stops it when the call is being recorded. */
    override fun setRecording(record: Any?) {
        val call = current ?: return
        val recording = (call.currentCall() as CallContainer?)?.call?.isRecording ?: return
        call.record(!recording).onErrorComplete().subscribe()
    }

    /**
     * The current call and another call up beside it (the one the contact menu's Conference paired
     * with it, else one placed by Add call) join a conference on the server: both sides of the
     * current call, then the other party of the other call.
     */
    override fun conference(transferState: Any?): Completable = Completable.defer {
        val call = current
        val peer = call?.attendedConference as CallConnection?
            ?: presenter.callManager.calls.value?.firstOrNull { it !== call && it.overrideState in JOINABLE }
        if (call == null || peer == null) Completable.complete()
        else call.observeCallState(OtherCallSide.Both, emptyList<Any>())
            .andThen(peer.observeCallState(OtherCallSide.Other, emptyList<Any>()))
    }

    /** Declines the ringing call (Decline shows, Hang up hides, while a call rings: InCallButtonsUpdater kind 7); else hangs up the current call. */
    override fun drop() {
        (ringingCall() ?: current)?.drop()
    }

    /** Answers the ringing call as the incoming calls screen does (it becomes current); else activates the current call. */
    override fun answer() {
        val ringing = ringingCall()
        if (ringing != null) presenter.selectCall(ringing)
        else current?.activate()?.onErrorComplete()?.subscribe()
    }

    private fun ringingCall(): CallConnection? =
        presenter.callManager.calls.value?.firstOrNull { it.overrideState == CallState2.RINGING }

    /** The keypad's DTMF string grows by one digit per key; the newest digit is sent to the current call. */
    override fun sendDtmf(dtmf: String): Completable = Completable.defer {
        val call = current
        if (dtmf.isEmpty() || call == null) Completable.complete()
        else Completable.fromAction(app.call2.DtmfSender(call, dtmf.last().code, DTMF_DURATION_MS))
    }

    /** The call info's picture reference is what the view shows. */
    override fun loadImage(image: Any): Observable<*> = Observable.just(image)

    companion object {
        const val DTMF_DURATION_MS = 200

        /** The states of a call that is up, to be joined in a conference (DialerPresenter.conferenceActive). */
        val JOINABLE = setOf(CallState2.ACTIVE, CallState2.HOLDING, CallState2.HELD)
    }
}
