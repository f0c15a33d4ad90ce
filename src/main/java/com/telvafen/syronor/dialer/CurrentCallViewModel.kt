package com.telvafen.syronor.dialer

import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import app.tasks.ActionHandler
import app.call2.CallConnection
import app.call2.AudioRouter
import app.call2.CallState2
import app.call2.SessionSource
import telephony.TelephonyHandle
import app.call2.CallManager as TelephonyImpl
import java.util.Optional
import io.reactivex.rxjava3.kotlin.withLatestFrom

class CurrentCallViewModel(
    val telephony: TelephonyHandle,
    val asserts: Asserts,
    val log: Logger,
    audioRouter: AudioRouter
) : CurrentCallUpdater {

    companion object {
        const val TAG = "SipClient." + "CurrentCallVmImpl"

        // Keeps the current call while it is still listed, else takes the first call that is not ringing
        @JvmStatic
        fun pickCall(current: Optional<SessionSource>, calls: List<SessionSource>): Optional<SessionSource> {
            if (current.isPresent && calls.contains(current.get())) {
                return current
            }
            return Optional.ofNullable(
                calls.firstOrNull { (it as CallConnection).overrideState != CallState2.RINGING }
            )
        }
    }

    val callOptSubject = PublishSubject.create<Any>()
    val pendingSubject = PublishSubject.create<Any>()
    val selectedCallSubject = PublishSubject.create<Any>()
    val currentCallStream: Observable<Any>

    var lastNumber: String = ""

    /** The log under the name the stream functions read it by. */
    val logger: Logger get() = log

    /** Hold requests (HoldType), handled with the selections of the current call. */
    val holdRequest: PublishSubject<Any> get() = selectedCallSubject

    // The launcher's and the keypad's names for the current-call stream.
    val currentCall: Observable<Any> get() = currentCallStream
    /** The current call (an Optional) as the start-conference screen watches it. */
    val calls: Observable<Any> get() = currentCallStream

    /** The call manager that holds and activates the calls (the current-call step reads it). */
    val callService: TelephonyImpl get() = telephony as TelephonyImpl
    val callStates: Observable<Any> get() = currentCallStream
    /** The dialer's transfer and conference actions read the current call under this name. */
    val accountStream: Observable<Any> get() = currentCallStream
    /** The present call whenever it changes; nothing while there is none. */
    val updates: Observable<Any> get() = currentCallStream.filter { (it as Optional<*>).isPresent }.map { (it as Optional<*>).get() }

    init {
        val disp = CompositeDisposable()
        val telephonyImpl = telephony as TelephonyImpl
        val callStream = telephonyImpl.callList.map(CallStateFunctions.mergeCallLists).replay(1).refCount()

        val empty = Optional.empty<SessionSource>()
        val init = Pair(empty, emptyList<SessionSource>())

        // Merges explicit call picks with call list updates and folds them from an empty pair, so
        // the first result starts with no current call.
        currentCallStream = (Observable.merge(
                callOptSubject.map(CallStateFunctions.wrapCallInfo),
                callStream.map(CallStateFunctions.wrapList)
            )
                .scan(init, CurrentCallStreamFunction(this, 0))
                .skip(1L)
                .map(CurrentCallStreamFunction(this, 1))
                .replay(1)).refCount()

        // Every subscription goes into one container so the streams can be torn down together.
        disp.add(currentCallStream.subscribe())
        val f1 = ActionHandler(29, audioRouter)
        disp.add(
            currentCallStream.subscribe(f1, RxSchedulers.ON_ERROR_MISSING, RxSchedulers.EMPTY_ACTION)
        )

        // Each selection is paired with the latest current call stream value before it is handled.
        val da = selectedCallSubject.withLatestFrom(currentCallStream)
            .flatMapCompletable { CurrentCallStreamFunction(this, 2).apply(it) as Completable }
            .subscribe()
        disp.add(da)

        // Pending requests and answer events, each answer tagged with a true flag, are merged into
        // one handler.
        val db = Observable.merge(
            pendingSubject,
            telephonyImpl.answerStream.map(CallStateFunctions.withTrueFlag)
        )
            .flatMapCompletable { CurrentCallStreamFunction(this, 3).apply(it) as Completable }
            .subscribe()
        disp.add(db)
    }
}
