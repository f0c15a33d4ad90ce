package app.sms

import app.queues.adapter.SmsViewModelContract
import io.reactivex.rxjava3.core.Observable

/**
 * The presence screen's SMS view model as its screen sees it: the SMS actions to act on and
 * creating a chat with a number. The same SMS view model as [SmsViewModelContract], under the
 * presence screen's names; its helper is cleared in onCleared.
 */
interface SmsPresenterContract : SmsViewModelContract {
    fun observeChats(): Observable<Any>

    fun createChat(number: String, name: String, outgoing: Boolean)

    override fun observeActions(): Observable<Any> = observeChats()

    override fun sendMessage(number: String, name: String, laxValidation: Boolean) = createChat(number, name, laxValidation)

    override fun release() {}
}
