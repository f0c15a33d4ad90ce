/*
 * Android ViewModel that hands every SmsViewModelContract call to an SmsDelegate built around the
 * given SmsPresenter.
 */
package app.queues.adapter

import androidx.lifecycle.ViewModel
import com.telvafen.syronor.chats.sms.SmsDelegate
import io.reactivex.rxjava3.core.Observable

class SmsViewModel(smsPresenter: SmsPresenter) : ViewModel(), SmsViewModelContract {

    /**
     * One delegate is created per view model instance, at construction, and it lives as long as
     * the view model.
     */
    val presenter = SmsDelegate(smsPresenter)

    /**
     * Actions are the delegate's answers to the SMS requests, one Result<SmsAction> each.
     */
    override fun observeActions(): Observable<Any> = presenter.observeChats()

    override fun sendMessage(number: String, name: String, laxValidation: Boolean) {
        presenter.sendMessage(number, name, laxValidation)
    }

    override fun release() {
        presenter.release()
    }
}
