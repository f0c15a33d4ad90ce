package app.queues.adapter

import io.reactivex.rxjava3.core.Observable

/**
 * The contact badge's SMS view model as its screen sees it: starting an SMS chat with a number,
 * the stream of SMS actions (SmsAction results) to act on, and stopping the presenter with the
 * view model. The same SMS view model as [SmsViewModelContract], under the badge's names.
 */
interface SmsContract : SmsViewModelContract {
    fun startSmsChat(number: String, name: String, ignored: Boolean)

    fun observeContacts(): Observable<Any>

    fun stopPresenter()

    override fun observeActions(): Observable<Any> = observeContacts()

    override fun sendMessage(number: String, name: String, laxValidation: Boolean) = startSmsChat(number, name, laxValidation)

    override fun release() = stopPresenter()
}
