package app.queues.adapter

import io.reactivex.rxjava3.core.Observable

/**
 * The SMS view model as hosts see it: the stream of SMS actions (SmsAction results) to act on,
 * sending to a number, and releasing the presenter with the view model.
 */
interface SmsViewModelContract {
    fun observeActions(): Observable<Any>

    fun sendMessage(number: String, name: String, laxValidation: Boolean)

    fun release()
}
