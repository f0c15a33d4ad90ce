package com.telvafen.syronor.dialer

import app.call2.AudioRouter
import app.call2.CallManager
import app.rx.RxSchedulers
import calls.AudioRouteController
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The in-call screen's audio button (InCallButtonsView.audioRouteStream): each click reads the
 * current route state once and hands it to DialerEventHandler's last kind, which switches straight
 * to the other route or opens the route dialog.
 */
class DialerAudioRoutes(private val fragment: DialerFragment) : AudioRouteController {
    override fun setRoute(route: Any?): Completable =
        fragment.telephony.audio.states.firstOrError()
            .observeOn(RxSchedulers.main)
            .doOnSuccess { DialerEventHandler(fragment, 4).accept(it) }
            .ignoreElement()
}

/** The call manager's audio side, under the name the dialer reads. */
val CallManager.audio: AudioRouter get() = audioRouter

/** The routes asked for from the dialer; the router switches to each in turn. */
val AudioRouter.routeRequests: Subject<telecom.AudioRoute> get() = routeSelections

/** Whether the keypad may open, as the canOpenKeyPad subscription reports it (DialerEventHandler kind 2). */
class KeypadOpenState {
    val canOpen: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun update(value: Boolean) = canOpen.onNext(value)
}

/** The dialer's selected page (DialerEventHandler kind 3) and the number a dialog will dial (DialogLauncher). */
class DialerPages {
    val selectedPage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val pendingNumber: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    fun setPendingNumber(number: String) = pendingNumber.onNext(number)
}
