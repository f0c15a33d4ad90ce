package app.dispatch

import app.queues.adapter.SmsViewModelContract
import io.reactivex.rxjava3.core.Observable

/**
 * The contacts list's SMS view model as its screen sees it: the SMS actions to act on and
 * starting a chat with a number. The same SMS view model as [SmsViewModelContract], under the
 * contacts list's names; its own presenter is released in onCleared.
 */
interface ChatActionsCallback : SmsViewModelContract {
    fun chatEvents(): Observable<*>

    fun startChat(number: String, name: String, video: Boolean)

    @Suppress("UNCHECKED_CAST")
    override fun observeActions(): Observable<Any> = chatEvents() as Observable<Any>

    override fun sendMessage(number: String, name: String, laxValidation: Boolean) = startChat(number, name, laxValidation)

    override fun release() {}
}
