package kb

import io.reactivex.rxjava3.core.Observable

/**
 * A screen's view model that starts SMS chats (call history, chat): the screen's host hands it the
 * number and name to text ([requestSms]), and the view model's answers come back on
 * [smsRequests] for the host to act on (sms.SmsController joins the two).
 */
interface SmsViewModel {
    fun requestSms(number: String, name: String)

    fun smsRequests(): Observable<*>
}
