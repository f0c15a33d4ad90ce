package app.queues.adapter

import io.reactivex.rxjava3.core.Observable

/**
 * The agent list's SMS view model as its screen sees it: the SMS events to act on and sending an
 * SMS to a number. The same SMS view model as [SmsViewModelContract], under the agent list's names.
 */
interface SmsActions : SmsViewModelContract {
    val smsEvents: Observable<Any>

    fun sendSms(number: String, name: String, isFilePickerRequested: Boolean)

    override fun observeActions(): Observable<Any> = smsEvents

    override fun sendMessage(number: String, name: String, laxValidation: Boolean) = sendSms(number, name, laxValidation)

    override fun release() {}
}
