package com.telvafen.syronor.dialer

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import app.callflow.ConferenceService
import app.callflow.MyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import app.settings.SharedPrefsStore
import app.call2.EmergencyNumbersService as CallRecordStore
import telephony.TelephonyHandle

class DialerPresenter(
    @JvmField val context: Context,
    @JvmField val telephony: TelephonyHandle,
    @JvmField val settingsService: SharedPrefsStore,
    @JvmField val profileRegistry: ProfileRegistry,
    @JvmField val dialerManager: DialerCallback,
    @JvmField val emergencyNumbersService: CallRecordStore,
    @JvmField val myPhoneController: MyPhoneController,
    conferenceService: ConferenceService,
    schedulers: SchedulerProvider,
    dialerRepository: CurrentCallUpdater
) : DialerEffect {

    /**
     * Requires the concrete DialerRepositoryImpl; any other CurrentCallUpdater fails this cast at
     * construction.
     */
    @JvmField
    val stateSource =
        (dialerRepository as DialerRepositoryImpl).currentCall

    @JvmField
    val callStateStream: Observable<*> =
        stateSource.P(CallStateFunctions.mapObservable)

    @JvmField
    val filteredState =
        D7.o_2(stateSource.firstOrError(), CallStateFunctions.mapPresence, 3)

    @JvmField
    val relay =
        PublishSubject.create<ConferenceAction>()

    /**
     * The display name waits 200 ms of quiet before it is published, so brief changes during call
     * setup do not flicker.
     */
    @JvmField
    val debouncedStatus =
        stateSource.map(CallStateFunctions.callDisplayName)
            .distinctUntilChanged()
            .P((CallTransferSteps(this, 1)))
            .S(200L, RxSchedulers.main)
            .I()
            .let { it.refCount() }

    @JvmField
    val conferenceAllowed =
        conferenceService.stateHolder.map(DialerTransforms.mapConferenceActive)

    /**
     * VcxEmptyTransfer is emitted first, so subscribers have a transfer state before any call
     * number is known.
     */
    @JvmField
    val transferState =
        stateSource.t(DialerTransforms.mapCallerName).P((CallTransferSteps(this, 5)))
            .let { Observable.concat(Observable.just(VcxEmptyTransfer), it) }
            .distinctUntilChanged()
            .I()
            .let { it.refCount() }

    companion object {

        @JvmField
        val TAG = "Softclient." + "DialerPresenter"

    }

}
