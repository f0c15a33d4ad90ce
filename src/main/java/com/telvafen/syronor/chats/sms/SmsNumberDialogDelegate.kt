package com.telvafen.syronor.chats.sms

import app.queues.adapter.SmsPresenter
import io.reactivex.rxjava3.core.Observable

/**
 * The SMS helper under the names the SMS number dialog's view model uses: a chosen number starts
 * an SMS chat with it, and the answers come back on observeNumbers.
 */
class SmsNumberDialogDelegate(presenter: SmsPresenter) : SmsDelegate(presenter) {
    fun observeNumbers(): Observable<Any> = observeChats()

    fun selectNumber(number: String, name: String) = sendMessage(number, name, false)
}
