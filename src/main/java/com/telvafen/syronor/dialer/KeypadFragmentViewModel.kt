package com.telvafen.syronor.dialer

import android.content.Context
import androidx.lifecycle.ViewModel
import app.contacts2.ContactLookupService
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.dialer.keypad.KeypadVm
import markers.Signal
import disposables.DisposableBag
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.ObservableSource
import schedulers.AppSchedulers
import store.KeypadSubjects
import rxops.SharedObservable
import streams.StatusStream
import streams.StreamWrapper
import telephony.TelephonyHandle
import app.call2.CallManager as TelephonyImpl
import com.telvafen.syronor.dialer.ProfileRegistryCalls as ProfileRegistryKt
import app.subjects.ChangeSubject

class KeypadFragmentViewModel(
    val appContext: Context,
    profileRegistry: ProfileRegistry,
    val contactListHelper: ContactLookupService,
    val profileStore: KeypadSubjects,
    val dialerPresenter: DialerEffect,
    telephony: TelephonyHandle,
    val keypadVm: KeypadVm,
    val log: Logger,
) : ViewModel() {

    /**
     * Lifecycle signals that drive the state streams below.
     */
    val startSubject = PublishSubject.create<Any>()
    val disposables = DisposableBag(0)
    val stopSubject = PublishSubject.create<Any>()
    val resumeSubject = PublishSubject.create<Any>()

    val stateRelay = startSubject.distinctUntilChanged(AppSchedulers.DEFAULT)

    val stateSubject = stopSubject.switchMap(DialerStateMapper(this, 1) as Function<Any, ObservableSource<Any>>)

    /** The number typed in the no-calls keypad: each value is the field's whole text. */
    val inputText = ChangeSubject()

    /** The typed number's changes and the numbers set from outside (setText), for the state (set
     * before the init below subscribes holdStream, which reads them). */
    val numberChanges: Observable<Any> = inputText
    val numberEvents: Observable<Any> = startSubject

    val profileState = ProfileRegistryKt.observeRegistrationStatus(profileRegistry)

    /**
     * The leading Signal gives an initial emission before any profile update arrives.
     */
    val holdStream = SharedObservable(
        Observable.concat(
            Observable.just(Signal.INSTANCE),
            profileRegistry.observeProfiles().map(DialerTransforms.mapError)
        ).switchMap((DialerStateMapper(this, 3) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)).replay(1)
    )

    val statusStream = SharedObservable(
        StreamWrapper(
            resumeSubject.switchMapSingle(DialerStateMapper(this, 0) as Function<Any, SingleSource<Any>>)
        )
    )

    val telephonyStream = SharedObservable(
        Observable.combineLatest(
            ProfileRegistryKt.observeRegistrationStatus(profileRegistry),
            (telephony as TelephonyImpl).stateStream,
            keypadVm.observeState().map(DialerTransforms.mapNetworkState).distinctUntilChanged(AppSchedulers.DEFAULT),
            DialerStateMapper(this, 4)
        ).replay(1)
    )

    /** The dialer presenter, the number lookup and the resources under the names the state steps (DialerStateMapper) read. */
    val dialer: DialerPresenter get() = dialerPresenter as DialerPresenter
    val telephoneNumberLookupService: ContactLookupService get() = contactListHelper
    val resources: android.content.res.Resources get() = appContext.resources

    companion object {
        @JvmField
        val TAG = "VoipApp.KeypadFragmentViewModel"
    }

    /**
     * The shared streams are subscribed eagerly and stay alive until onCleared, whether or not the
     * UI is observing.
     */
    init {
        disposables.add(holdStream.subscribe())
        disposables.add((profileStore.statusSource as StatusStream).observe())
        disposables.add(statusStream.subscribe())
        disposables.add(telephonyStream.subscribe())
    }

    /** A Call press with a number: the DialerState to call (handled as statusStream's request). */
    val callRequests = ChangeSubject()

    /** A Call press with an empty number. */
    val callWithoutNumber = ChangeSubject()

    /** Key presses for the key tones. */
    val buttonEvents = KeypadButtonEvents()

    init {
        disposables.add(callRequests.subscribe { resumeSubject.onNext(it) })
        disposables.add(buttonEvents.events.subscribe { keypadVm.playTone(it) })
    }

    public override fun onCleared() {
        // clear, not dispose, so the bag can still accept new subscriptions.
        disposables.clear()
    }
}
