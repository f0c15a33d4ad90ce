package com.telvafen.syronor.chats.sms

import app.queues.adapter.SmsViewModelContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The create-SMS screen's state holder: number and name changes update [states], Next sends the
 * typed number and name on through [sms] (which starts the SMS chat), and Exit is announced on
 * [exits] for the screen to close.
 */
class CreateSmsViewModel(private val sms: SmsViewModelContract, params: CreateSmsBinder.Params? = null) {

    private val state = BehaviorSubject.createDefault(
        SmsState(params?.phoneNumber ?: "", params?.name ?: "", params?.laxValidation ?: false))

    private val exitSubject = PublishSubject.create<Unit>()

    fun states(): Observable<SmsState> = state.distinctUntilChanged()

    fun exits(): Observable<Unit> = exitSubject

    fun postAction(action: SmsAction) {
        val current = state.value!!
        when (action) {
            is OnPhoneNumberChangedAction -> state.onNext(current.copy(phoneNumber = action.value))
            is OnNameChangedAction -> state.onNext(current.copy(name = action.value))
            OnNextAction -> if (current.canProceed) sms.sendMessage(current.phoneNumber.trim(), current.name, current.laxValidation)
            OnExitAction -> exitSubject.onNext(Unit)
        }
    }
}
