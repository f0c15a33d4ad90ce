package com.telvafen.syronor.dialer

import androidx.lifecycle.ViewModel
import app.call2.CallManager
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The in-call screen's view model, scoped to the dialer's parent fragment so it outlives a
 * recreated DialerFragment: requests about a call by its id (answer, select, drop) that arrive
 * while the screen is away are buffered for it, and the number the keypad should show.
 */
class DialerPresenter2(
    @JvmField val asserts: Asserts,
    @JvmField val logger: Logger,
    @JvmField val dialerEffect: DialerEffect,
) : ViewModel() {

    /** The call manager behind the dialer presenter. */
    val callManager: CallManager
        get() = (dialerEffect as DialerPresenter).telephony as CallManager

    private val answerRequests = PublishSubject.create<DialerCallEvent>()
    private val selectRequests = PublishSubject.create<DialerCallEvent>()
    private val dropRequests = PublishSubject.create<DialerCallEvent>()
    private val textSubject = BehaviorSubject.create<String>()
    private val pendingAnswers = ArrayDeque<DialerCallEvent>()
    private val pendingSelects = ArrayDeque<DialerCallEvent>()
    private val pendingDrops = ArrayDeque<DialerCallEvent>()

    /** Requests are buffered, none is lost while the fragment is slow to take them. */
    val answerEvents: Flowable<DialerCallEvent> = bufferedWhileAway(answerRequests, pendingAnswers).toFlowable(BackpressureStrategy.BUFFER)
    val callIdEvents: Flowable<DialerCallEvent> = bufferedWhileAway(selectRequests, pendingSelects).toFlowable(BackpressureStrategy.BUFFER)
    val dropEvents: Flowable<DialerCallEvent> = bufferedWhileAway(dropRequests, pendingDrops).toFlowable(BackpressureStrategy.BUFFER)

    /** The number for the keypad screen; the latest one is given to a new subscriber. */
    val updateText: Observable<String> = textSubject

    fun answer(callId: String) = offer(answerRequests, pendingAnswers, DialerCallEvent.Answer(callId))

    fun selectCall(callId: String) = offer(selectRequests, pendingSelects, DialerCallEvent.Select(callId))

    fun drop(callId: String) = offer(dropRequests, pendingDrops, DialerCallEvent.Drop(callId))

    private fun offer(subject: PublishSubject<DialerCallEvent>, pending: ArrayDeque<DialerCallEvent>, event: DialerCallEvent) {
        synchronized(pending) {
            if (subject.hasObservers()) subject.onNext(event) else pending.addLast(event)
        }
    }

    private fun bufferedWhileAway(subject: PublishSubject<DialerCallEvent>, pending: ArrayDeque<DialerCallEvent>): Observable<DialerCallEvent> =
        Observable.create { emitter ->
            synchronized(pending) {
                while (pending.isNotEmpty()) emitter.onNext(pending.removeFirst())
                emitter.setDisposable(subject.subscribe { emitter.onNext(it) })
            }
        }

    fun setText(text: String) = textSubject.onNext(text)

    fun describe(): String = TAG

    companion object {
        @JvmField
        val TAG = "Softclient." + "DialerPresenter2"
    }
}
