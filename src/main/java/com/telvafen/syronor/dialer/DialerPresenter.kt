package com.telvafen.syronor.dialer

import android.content.Context
import app.callflow.ConferenceService
import app.callflow.MyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import app.settings.SharedPrefsStore
import app.call2.CallRecordStore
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
        D7.o_2(H7.F_2(stateSource), CallStateFunctions.mapPresence, 3)

    @JvmField
    val relay =
        U7.f_2<ConferenceAction>()

    /**
     * The display name waits 200 ms of quiet before it is published, so brief changes during call
     * setup do not flicker.
     */
    @JvmField
    val debouncedStatus =
        stateSource.map(CallStateFunctions.callDisplayName)
            .t(A7.g_2.a)
            .P((CallTransferSteps(this, 1)))
            .S(200L, u7.b_2.a())
            .I()
            .let { H7.j0_2(it) }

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
            .let { Observable.n(Observable.just(VcxEmptyTransfer), it) }
            .t(A7.g_2.a)
            .I()
            .let { H7.j0_2(it) }

    companion object {

        @JvmField
        val TAG = "Softclient." + "DialerPresenter"

    }

}
