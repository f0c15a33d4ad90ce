package app.sms

import app.queues.adapter.SmsPresenter
import com.telvafen.syronor.chats.sms.SmsDelegate
import io.reactivex.rxjava3.core.Observable

/** The SMS helper under the names the list presenters use: its result events and sending. */
open class SmsActionsDelegate(presenter: SmsPresenter) : SmsDelegate(presenter) {
    /** The SMS results to act on (the chats found or created). */
    val events: Observable<Any> get() = observeChats()

    fun sendSms(number: String, name: String, laxValidation: Boolean) = sendMessage(number, name, laxValidation)
}
