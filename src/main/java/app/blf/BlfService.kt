package app.blf

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import app.rx.RxSchedulers
import android.content.Context
import app.agentlist.QueueService
import app.call2.CallManager
import app.call2.Telephony
import app.callflow.MyPhoneController
import app.callflow.PresenceRepository
import app.dispatch.createWrapper
import com.google.android.material.internal.MultiFunction
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.syronor.dialer.keypad.KeypadVm
import app.shared.asObservable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

class BlfService (
    val context: Context,
    val myPhoneController: MyPhoneController,
    val fwProfileService: PresenceRepository,
    val dialerManager: DialerCallback,
    val queueService: QueueService,
    val telephony: Telephony,
    val keypadVm: KeypadVm,
    schedulers: SchedulerProvider,
    val log: Logger
) {
    val subscription: Observable<*>

    init {
        // Keeps the subscription for the life of the service, since nothing here disposes of it.
        // Replayed (the latest value) to later subscribers: the stream stays connected from here on,
        // so a BLF list opened later (the team screen shown again) would otherwise wait for a change.
        subscription =
            (asObservable(myPhoneController).map(BlfListMapper.FILTER as Function<Any, Any>)
                .observeOn(SchedulerProvider.background())
                .distinctUntilChanged()
                .switchMap(MultiFunction(25, this) as Function<Any, ObservableSource<Any>>)
                .observeOn(RxSchedulers.main).replay(1)).refCount()
        // The subscription starts at construction, so MyPhone status filtering runs as soon as the
        // service exists.
        subscription.subscribe()
    }

    /**
     * Builds an action that consumes the call state stream with kind 0, which diverts a ringing
     * call or else transfers to the number.
     */
    fun createCallAction(number: String, label: String) : Completable {
        return (telephony as CallManager).callStateStream.let { stream ->
            // The owner passed as Any? picks the Single form (the calls' current value) that doOnSuccess takes.
            createWrapper(stream, stream as Any?).doOnSuccess(BlfCallConsumer(this, number, label, 0)).ignoreElement()
        }
    }

    companion object {
        @JvmField
        val TAG = "3CXPhone.".plus("BlfService")
    }

}
